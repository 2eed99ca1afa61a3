/*
 * Models a subscription payload that Gson fills from JSON keys such as "Id" and "EndDate", and
 * derives display values from it. Date strings are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss
 * in the America/Bogota zone. They are then either reformatted as dd/MM/yyyy or compared against
 * bogotaNow. In the companion, chooseSubscriptionToDisplay uses the null-tolerant isValid to pick
 * among current, last and next. Parse failures fall back to 0, false or the raw string instead of
 * throwing.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

data class SubscriptionTransMiPassResponse(

    @SerializedName("Id")
    val id: String?,

    @SerializedName("Plan")
    val plan: PlanResponse.Plan?,

    @SerializedName("Subscribers")
    val transMiPassSubscriberResponses: TransMiPassSubscriberResponse?,

    @SerializedName("Status")
    val status: String?,

    @SerializedName("CardDeadlineDays")
    val cardDeadlineDays: String?,

    @SerializedName("StartDate")
    val startDate: String?,

    @SerializedName("EndDate")
    val endDate: String?,

    @SerializedName("QtyLimit")
    val qtyLimit: Int?,

    @SerializedName("QtyUsed")
    val qtyUsed: Int?,

    @SerializedName("Active")
    val active: Boolean?
){

    /**
     * Una suscripción es válida si tiene Id válido,
     * Plan válido, y Status válido
     */
    fun isValid(): Boolean {
        // Only these three fields are checked, so a valid subscription may still have null dates,
        // counts or Active.
        return id != null &&
                plan != null &&
                status != null
    }

    /**
     * Fecha de inicio formateada
     */
    val formattedStartDate: String
        get() = formatDate(startDate)

    /**
     * Fecha de fin formateada
     */
    val formattedEndDate: String
        get() = formatDate(endDate)

    /**
     * Días que faltan para que termine el plan
     */
    val daysRemaining: Long
        get() {
            return try {
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("America/Bogota")
                // A null or unparseable endDate makes the getter return 0 early.
                val end = formatter.parse(endDate ?: return 0L) ?: return 0L
                val now = bogotaNow()
                val diff = end.time - now.time
                // Any partial day counts as a whole day: with 36 hours left, toDays gives 1, plus
                // 1 yields 2. A difference of exactly zero still yields 1, and only an end already
                // past gives 0.
                if (diff < 0) 0L else TimeUnit.MILLISECONDS.toDays(diff) + 1L
            } catch (e: Exception) {
                0L
            }
        }

    /**
     * Verifica si el plan ya expiró
     */
    fun isExpired(): Boolean {
        return try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("America/Bogota")
            // A missing or unparseable end date means not expired.
            val end = formatter.parse(endDate ?: return false) ?: return false
            val now = bogotaNow()
            end.before(now)
        } catch (e: Exception) {
            false
        }
    }

    companion object {

        /**
         * Obtiene la hora actual en Bogotá
         */
        fun bogotaNow(): Date {
            // The returned Date is compared by epoch milliseconds against dates parsed in the
            // Bogota zone.
            return Calendar.getInstance(TimeZone.getTimeZone("America/Bogota")).time
        }

        fun formatDate(dateStr: String?): String {
            val inputFormatter =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("America/Bogota")
                }
            val outputFormatter =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("America/Bogota")
                }
            return try {
                // Null input gives an empty string, while text that fails to parse is returned
                // unchanged by the catch.
                val date = inputFormatter.parse(dateStr ?: return "")
                outputFormatter.format(date!!)
            } catch (e: Exception) {
                dateStr ?: ""
            }
        }

        fun isValid(subscription: SubscriptionTransMiPassResponse?): Boolean {
            // A null subscription counts as invalid.
            return subscription?.isValid() ?: false
        }

        /**
         * Escoge la suscripción a mostrar con estas reglas:
         * 1. Si SubscriptionCurrent es válido → mostrar ese
         * 2. Si no, si SubscriptionLast es válido → mostrar ese
         * 3. Si no, si SubscriptionNext es válido → mostrar ese
         * 4. Si ninguno válido → null (estado vacío)
         */
        fun chooseSubscriptionToDisplay(
            current: SubscriptionTransMiPassResponse?,
            last: SubscriptionTransMiPassResponse?,
            next: SubscriptionTransMiPassResponse?
        ): SubscriptionTransMiPassResponse? {
            // The first match wins, so a valid current hides last and next even when current is
            // expired.
            return when {
                isValid(current) -> current
                isValid(last) -> last
                isValid(next) -> next
                else -> null
            }
        }
    }
}
