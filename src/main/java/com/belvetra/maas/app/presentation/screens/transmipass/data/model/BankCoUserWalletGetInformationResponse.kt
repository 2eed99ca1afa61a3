package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Every field is nullable because Gson leaves absent keys null. CodeHttp and httpCode are separate
 * JSON keys, and either may be the one that is present.
 */
data class BankCoUserWalletGetInformationResponse(
    @SerializedName("data") val data: UserData?,
    @SerializedName("ErrorCodeBankCo") val errorCodeBankCo: String?,
    @SerializedName("CodeHttp") val codeHttp: Int?, // Opcional
    @SerializedName("ErrorDescription") val errorDescription: String?, // Opcional
    @SerializedName("Status") val status: Boolean?, // Opcional
    @SerializedName("httpCode") val httpCode: Int?, // Opcional
    @SerializedName("httpMessage") val httpMessage: String?, // Opcional
    @SerializedName("moreInformation") val moreInformation: String? // Opcional
) {
    data class UserData(
        @SerializedName("RelationShipId") val relationshipId: String?, // Opcional
        @SerializedName("Name") val name: String?, // Opcional
        @SerializedName("SurName") val surname: String?, // Opcional
        @SerializedName("PhoneNumber") val phoneNumber: String?, // Opcional
        @SerializedName("HasPinPassword") val hasPinPassword: Boolean?, // Opcional
        @SerializedName("MaskedAccountBankCoPay") val maskedAccountBankCoPay: String?, // Opcional
        @SerializedName("UserLocked") val userLocked: Boolean?, // Opcional
        @SerializedName("UserLockEndDate") val userLockEndDate: String?, // Opcional
        @SerializedName("DocumentNumber") val documentNumber: String? // Opcional
    ) {
        // Función Helper para formatear el nombre completo
        fun getFullName(): String {
            val fullName = when {
                name.isNullOrBlank() && surname.isNullOrBlank() -> "Nombre no disponible"
                // Here surname is never blank, since the first branch catches both being blank, so
                // the fallback is never reached.
                name.isNullOrBlank() -> surname ?: "Nombre no disponible" // Mostrar apellido si nombre falta
                surname.isNullOrBlank() -> name // Mostrar nombre si apellido falta
                else -> "$name $surname" // Concatenar si ambos existen
            }
            return fullName
        }

        // Formatea el número de identificación con puntos cada tres dígitos
        fun getFormattedIdentification(): String {
            return documentNumber?.let { id ->
                try {
                    // Only digits are kept and grouped from the right, so "1234567" becomes
                    // "1.234.567". An id with no digits gives an empty string, not the default
                    // text.
                    id.replace(Regex("\\D"), "") // Eliminar caracteres no numéricos
                        .reversed() // Invertir el String para facilitar el agrupamiento
                        .chunked(3) // Agrupar en bloques de 3
                        .joinToString(".") // Unir los bloques con el separador
                        .reversed() // Revertir el String de nuevo
                } catch (e: Exception) { id } // Devolver el documento sin formato si hay error en el formateo
            } ?: "Sin documento" // Valor por defecto si el ID es nulo
        }

        fun getFormattedPhoneNumber(): String {
            // A null phone gets placeholder text and is never passed to the formatter.
            return phoneNumber?.let { Utils.formatPhoneNumber(it) } ?: "Número no disponible"
        }
    }

    companion object {
        /**
         * Parsea una respuesta JSON de BankCo UserWallet GetInformation.
         */
        fun fromJson(json: String): BankCoUserWalletGetInformationResponse? {
            // Every parse failure gives null, so callers must handle null as well as a response
            // whose fields are all null.
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, BankCoUserWalletGetInformationResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
