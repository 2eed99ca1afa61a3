/*
 * Decodes a card component reply that holds only its limits object.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class GetMasterCardComponent(
    @SerializedName("Limits") var limits: LimitsObject
)
