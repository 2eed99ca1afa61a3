/*
 * Maps a JSON payload of benefits, costs, minimum days, service hours, portal addresses and
 * optional terms into nested data classes. fromJson builds a default Gson instance that matches
 * JSON keys through the SerializedName annotations. Any exception during parsing is logged and
 * becomes a null result, so callers must handle null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Parsing follows the SerializedName key strings, not the Kotlin property names. Both cost values
 * arrive as text rather than numbers.
 */
data class TransMiPassS3Response(
    
    @SerializedName("Benefits")
    val benefits: List<Benefit>,
    
    @SerializedName("plasticCost")
    val plasticCost: String,
    
    @SerializedName("transactionCost")
    val transactionCost: String,
    
    @SerializedName("minimumDays")
    val minimumDays: Int,
    
    @SerializedName("serviceHours")
    val serviceHours: List<ServiceHour>,
    
    @SerializedName("portalAddresses")
    val portalAddresses: List<PortalAddress>,
    
    @SerializedName("terminosCondiciones")
    val terminosCondiciones: TerminosCondiciones?
) {
    
    data class Benefit(
        @SerializedName("Id")
        val id: Int,
        
        @SerializedName("URLImage")
        val urlImage: String,
        
        @SerializedName("Text")
        val text: String
    )
    
    data class ServiceHour(
        @SerializedName("days")
        val days: String,
        
        @SerializedName("open")
        val open: String,
        
        @SerializedName("close")
        val close: String
    )
    
    data class PortalAddress(
        @SerializedName("id")
        val id: String,
        
        @SerializedName("address")
        val address: String
    )
    
    /**
     * The enclosing terminosCondiciones field is nullable, so a payload without that key still
     * parses.
     */
    data class TerminosCondiciones(
        @SerializedName("disponible")
        val disponible: Boolean,
        
        @SerializedName("url")
        val url: String
    )
    
    companion object {
        
        fun fromJson(json: String): TransMiPassS3Response? {
            return try {
                val gson = GsonBuilder().create()
                // Malformed JSON, or JSON whose value types don't match these fields, throws here
                // and goes to the catch.
                gson.fromJson(json, TransMiPassS3Response::class.java)
            } catch (e: Exception) {
                // Only the exception message is logged, without the stack trace.
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
