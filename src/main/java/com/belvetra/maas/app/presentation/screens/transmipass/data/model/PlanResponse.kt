package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Modelo para la respuesta de Plans.
 * Se hizo *todo* por gson.
 */
data class PlanResponse(
    @SerializedName("Count")
    val count: Int?,

    @SerializedName("Plan")
    val plan: List<Plan>?,

    @SerializedName("statusRequest")
    val statusRequest: Boolean?,

    @SerializedName("httpCode")
    val httpCode: Int?,

    @SerializedName("httpMessage")
    val httpMessage: String?,

    @SerializedName("moreInformation")
    val moreInformation: String?,
) {
    companion object {

        /**
         * Gson JSON representation to the object.
         *
         * @param json The JSON representation.
         * @return The object.
         */
        fun fromJson(json: String): PlanResponse? {
            try {
                val gson: Gson = GsonBuilder().create()

                // Gson leaves absent keys as null, which is why every field is nullable. Malformed
                // JSON is logged and gives null instead of throwing.
                return gson.fromJson(json, PlanResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                return null
            }
        }
    }

    /**
     * Each key is accepted in camel, upper and Pascal case, so "id", "ID" and "Id" all bind to id.
     * The price is a string while savingPrice is an Int.
     */
    data class Plan(
        @SerializedName(
            value = "id", alternate = ["ID", "Id"]
        ) val id: String?,
        @SerializedName(
            value = "code", alternate = ["CODE", "Code"]
        ) val code: String?,
        @SerializedName(
            value = "price", alternate = ["PRICE", "Price"]
        ) val price: String?,
        @SerializedName(
            value = "savingPrice", alternate = ["SAVINGPRICE", "SavingPrice"]
        ) val savingPrice: Int?,
        @SerializedName(
            value = "maxDailyUsageQty", alternate = ["MAXDAILYUSAGEQTY", "MaxDailyUsageQty"]
        ) val maxDailyUsageQty: Int?,
        @SerializedName(
            value = "usageQty", alternate = ["USAGEQTY", "UsageQty"]
        ) val usageQty: Int?,
        @SerializedName(
            value = "validDays", alternate = ["VALIDDAYS", "ValidDays"]
        ) val validDays: Int?,
        @SerializedName(
            value = "active", alternate = ["ACTIVE", "Active"]
        ) val active: Boolean?
    ) {
        companion object {
            /**
             * A single shared instance. All its fields are vals, so callers cannot change it.
             */
            private val default_ = Plan(
                id = "default_id",
                code = "DEFAULT_PLAN",
                price = "3000",
                savingPrice = 2000,
                maxDailyUsageQty = 3,
                usageQty = 1,
                validDays = 30,
                active = true
            )
            val default: Plan get() = default_

            /**
             * Gson JSON representation to the object.
             *
             * @param json The JSON representation.
             * @return The object.
             */
            fun fromJson(json: String): Plan? {
                return try {
                    GsonBuilder().create().fromJson(json, Plan::class.java)
                } catch (e: Exception) {
                    Log.e("Plan", "fromJson: Error -> ${e.message}")
                    null
                }
            }
        }

        /**
         * Tipos de planes
         */
        enum class PlanType(val displayName: String) {
            WEEKLY("Paquete semanal"),
            BIWEEKLY("Paquete quincenal"),
            MONTHLY("Paquete mensual"),
            UNKNOWN("No definido")
        }

        /**
         * Determina el tipo de plan basado en los días de validez
         */
        private fun getPlanType(): PlanType = when (validDays) {
            // A null validDays falls to UNKNOWN, and any plan of 28 to 31 days counts as monthly.
            7 -> PlanType.WEEKLY
            15 -> PlanType.BIWEEKLY
            in 28..31 -> PlanType.MONTHLY
            else -> PlanType.UNKNOWN
        }

        /**
         * Obtiene el nombre descriptivo del tipo de plan
         */
        val planDisplayName: String get() = getPlanType().displayName

        /**
         * Obtiene el tipo simple del plan según los días de validez
         */
        val planSimpleType: String get() = when (validDays) {
            // These day ranges must stay the same as in getPlanType, or the display name and
            // simple type will disagree.
            7 -> "Semanal"
            15 -> "Quincenal"
            in 28..31 -> "Mensual"
            else -> "No definido"
        }

        /**
         * Obtiene el precio limpio sin puntos ni comas
         */
        fun getCleanPrice(): String = price?.replace(Regex("[.,]"), "") ?: ""

        /**
         * Obtiene solo el valor numérico antes del primer punto del precio
         */
        val priceWithoutDecimals: String get() {
            // Keeps only the digits before the first '.' or ','. "3000,50" gives "3000", but
            // "3.000" gives "3", so a thousands separator cuts the value. A null price gives "0",
            // while a price with no leading digits gives an empty string.
            return price?.let { price ->
                // Dividir el string en el primer punto o coma
                val beforeFirstPoint = price.split(Regex("[.,]"))[0]

                // Eliminar cualquier carácter no numérico
                beforeFirstPoint.replace(Regex("[^0-9]"), "")
            } ?: "0"
        }

        /**
         * Convierte el objeto Plan a JSON
         */
        fun toJson(): String {
            val gson: Gson = GsonBuilder().create()
            // Writes the primary names ("id", "code", and so on), which fromJson reads back.
            return gson.toJson(this)
        }

    }
}
