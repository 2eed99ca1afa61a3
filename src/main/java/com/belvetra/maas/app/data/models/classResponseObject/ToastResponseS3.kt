/*
 * Top-level Gson wrapper whose "toasts" object is nullable, so callers must check it.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ToastResponseS3(
    @SerializedName("toasts")
    val toasts: ToastsPagos?
)
