/*
 * Parses a JSON array of user-card records with Gson and returns only its first record; any
 * exception during parsing is logged and turned into null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class HasUserCardResponse(
    @SerializedName("IdPK") val idPK: Int?,
    @SerializedName("PK_UserCardId") val pkUserCardId: Int?,
    @SerializedName("CardId") val cardId: String?,
    @SerializedName("CreateDate") val createDate: String?,
    @SerializedName("IsEnable") val isEnable: Boolean?
) {
    companion object {
        fun fromJson(json: String): HasUserCardResponse? {
            return try {
                val gson = GsonBuilder().create()
                // The anonymous subclass keeps the List element type at runtime so Gson builds
                // HasUserCardResponse objects.
                val listType = object : TypeToken<List<HasUserCardResponse>>() {}.type
                val responseList: List<HasUserCardResponse> = gson.fromJson(json, listType)
                // An empty array also gives null, like a failed parse.
                responseList.firstOrNull()
            } catch (e: Exception) {
                Log.e("UserCardResponse", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
