/*
 * Parses an eligibility reply for a document into a typed object, returning null when the JSON
 * cannot be parsed.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * objJson is typed Any?, so Gson fills it with its generic maps, lists, strings, numbers or
 * booleans.
 */
data class UserCanHaveResponse(
   @SerializedName("documentType") val documentType:String,
   @SerializedName("eligible") val eligible:Boolean,
   @SerializedName("documentId") val documentId:String,
   @SerializedName("statusRequest") val statusRequest:Boolean,
   @SerializedName("httpCode") val httpCode:Int,
   @SerializedName("httpMessage") val httpMessage:String,
   @SerializedName("moreInformation") val moreInformation:String,
   @SerializedName("objJson") val objJson:Any?
) {
   // ? field no obligatorios
   companion object { // estaticos
      /**
       * Call this with the raw response body.
       */
      fun fromJson(json:String):UserCanHaveResponse? {
         return try {
            val gson = GsonBuilder().create()
            gson.fromJson(json,UserCanHaveResponse::class.java)
         } catch (e:Exception){
            // The failure is only logged, and callers see just the null.
            Log.e("TAG", "fromJson: Error -> ${e.message}" )
            null
         }
      }
   }
}
