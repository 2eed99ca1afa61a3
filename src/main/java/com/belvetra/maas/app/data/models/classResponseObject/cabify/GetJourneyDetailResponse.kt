package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Modelo de respuesta para obtener el detalle de un viaje
 */
data class GetJourneyDetailResponse(
    @SerializedName("Data")
    val data: JourneyDetailData?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Error")
    val error: String?
) {

    /**
     * Every field is nullable because Gson fills only the keys present in the JSON. The derived
     * properties below treat null as "not set" or as zero.
     */
    data class JourneyDetailData(
        @SerializedName("CreateDate")
        val createDate: String?,
        @SerializedName("IsExternal")
        val isExternal: Boolean?,
        @SerializedName("Email")
        val email: String?,
        @SerializedName("Locality")
        val locality: String?,
        @SerializedName("MobileCc")
        val mobileCc: String?,
        @SerializedName("Mobile")
        val mobile: String?,

        @SerializedName("ReservedDate")
        val reservedDate: String?,

        @SerializedName("Origin")
        val origin: Place?,
        @SerializedName("Destination")
        val destination: Place?,

        @SerializedName("ProductReference")
        val productReference: String?,

        @SerializedName("ServiceType")
        val serviceType: String?,

        @SerializedName("ApproximateDuration")
        val approximateDuration: Int?,
        @SerializedName("ApproximateDistance")
        val approximateDistance: Int?,
        @SerializedName("EstimatedAmount")
        val estimatedAmount: BigDecimal?,
        @SerializedName("TotalAmount")
        val totalAmount: BigDecimal?,
        @SerializedName("Commission")
        val commission: BigDecimal?,
        @SerializedName("IvaTax")
        val ivaTax: BigDecimal?,
        @SerializedName("TotalPayPlatform")
        val totalPayPlatform: BigDecimal?,
        @SerializedName("CurrencyCode")
        val currencyCode: String?,
        @SerializedName("Status")
        val status: String?,
        @SerializedName("StartAt")
        val startAt: String?,
        @SerializedName("TerminatedAt")
        val terminatedAt: String?,
        @SerializedName("FinishReason")
        val finishReason: String?,
        @SerializedName("TypePrivateTransport")
        val typePrivateTransport: Int?,
        @SerializedName("ReferenceJourneyPlatform")
        val referenceJourneyPlatform: String?,
        @SerializedName("ActiveLatitude")
        val activeLatitude: Double?,
        @SerializedName("ActiveLongitude")
        val activeLongitude: Double?,
        @SerializedName("Route")
        val route: String?,
        @SerializedName("CanceledStatusDate")
        val canceledStatusDate: String?,
        @SerializedName("CanceledStatusReason")
        val canceledStatusReason: String?,

        @SerializedName("PaymentMethod")
        val paymentMethod: PaymentMethod?,
        @SerializedName("DriverDetail")
        val driverDetail: DriverDetail?,
        @SerializedName("VehicleDetail")
        val vehicleDetail: VehicleDetail?,

        @SerializedName("Ratings")
        val ratings: List<Rating>?,

        @SerializedName("Penalized")
        val penalized: Boolean?,

        @SerializedName("statusRequest")
        val statusRequest: Boolean?,
        @SerializedName("httpCode")
        val httpCode: Int?,
        @SerializedName("moreInformation")
        val moreInformation: String?,
        @SerializedName("dateResponse")
        val dateResponse: String?
    ) {
        /**
         * Determina si el viaje fue cancelado
         * Un viaje se considera cancelado si:
         * - El status contiene palabras que indican cancelación
         * - O si tiene una razón de cancelación
         * - O si tiene fecha de cancelación
         * - O si es No Show
         * - O si está marcado como Penalized
         */
        val isCanceled: Boolean
            get() {
                // Null status or reason becomes an empty string, which never matches.
                val statusLower = status?.lowercase() ?: ""
                val finishReasonLower = finishReason?.lowercase() ?: ""

                // Matching is by substring, so "canceled", "cancelled" and "CANCELLATION" all
                // count. "no show" must match exactly after lowercasing, so "no_show" or "noshow"
                // do not.
                return statusLower.contains("cancel") ||
                       finishReasonLower.contains("cancel") ||
                       finishReasonLower == "no show" ||
                       // Si Penalized es true, el viaje se considera cancelado
                       penalized == true ||
                       // Criterios adicionales para cancelación
                       !canceledStatusDate.isNullOrBlank() ||
                       !canceledStatusReason.isNullOrBlank()
            }

        /**
         * Determina si el viaje cancelado tuvo penalidad
         */
        val hasPenalty: Boolean
            get() {
                // Si el backend ya marcó que hubo penalidad, confiar en ese flag
                if (penalized == true) {
                    // Penalized alone is enough. Since isCanceled is also true whenever penalized
                    // is true, such a trip always maps to CANCELED_WITH_PENALTY.
                    return true
                }

                // Si no está cancelado, no hay penalidad
                if (!isCanceled) {
                    return false
                }

                // Verificar si hay montos cobrados
                val totalAmountDouble = totalAmount?.toDouble() ?: 0.0
                // Missing amounts count as 0.0. Only strictly positive values count as a charge,
                // so zero or negative amounts leave a cancellation without penalty.
                val commissionDouble = commission?.toDouble() ?: 0.0
                val ivaTaxDouble = ivaTax?.toDouble() ?: 0.0
                val totalPayPlatformDouble = totalPayPlatform?.toDouble() ?: 0.0

                // Any single charge is enough; the four amounts are not summed or cross-checked.
                val hasChargesFromFinancials = totalAmountDouble > 0.0 ||
                                                commissionDouble > 0.0 ||
                                                ivaTaxDouble > 0.0 ||
                                                totalPayPlatformDouble > 0.0

                return hasChargesFromFinancials
            }

        /**
         * Obtiene el estado del viaje según las reglas de negocio:
         * - Completado: Si NO fue cancelado
         * - Cancelado con penalidad: Si FUE cancelado Y se cobró
         * - Cancelado sin penalidad: Si FUE cancelado Y NO se cobró
         */
        val journeyStatus: JourneyStatus
            get() = when {
                // Order matters: hasPenalty returns true for a penalized trip, so cancellation is
                // checked first to keep COMPLETED from being reached only by trips that are not
                // canceled.
                !isCanceled -> JourneyStatus.COMPLETED
                hasPenalty -> JourneyStatus.CANCELED_WITH_PENALTY
                else -> JourneyStatus.CANCELED_NO_PENALTY
            }

        /**
         * Determina si se debe mostrar el botón de ver factura
         */
        val showInvoiceButton: Boolean
            get() = journeyStatus != JourneyStatus.CANCELED_NO_PENALTY

        /**
         * Obtiene el monto a mostrar según el estado del viaje
         */
        val displayAmount: Int
            get() = when (journeyStatus) {
                // Shows 0 even when totalAmount holds a value.
                JourneyStatus.CANCELED_NO_PENALTY -> 0
                // BigDecimal.toInt drops the fraction (15.99 shows 15), and values beyond the Int
                // range keep only the low-order 32 bits.
                JourneyStatus.CANCELED_WITH_PENALTY -> totalAmount?.toInt() ?: 0
                JourneyStatus.COMPLETED -> {
                    // A zero or missing total falls back to the estimate, so a finished trip still
                    // shows a price. Both are truncated toward zero: totalAmount 0.4 becomes 0 and
                    // the estimate is shown, while an estimate of 12.7 shows 12.
                    val amount = (totalAmount?.toInt() ?: 0).takeIf { it != 0 }
                        ?: estimatedAmount?.toInt() ?: 0
                    amount
                }
            }
    }

    /**
     * Estados posibles de un viaje según las reglas de negocio
     */
    enum class JourneyStatus {
        COMPLETED,              // Viaje completado exitosamente
        CANCELED_NO_PENALTY,    // Viaje cancelado sin cobro
        CANCELED_WITH_PENALTY   // Viaje cancelado con penalidad cobrada
    }

    data class Localization(
        @SerializedName("Latitude")
        val latitude: Double?,
        @SerializedName("Longitude")
        val longitude: Double?
    )

    /**
     * contactStopJourneyResponseDto is typed Any?, so Gson fills it with generic maps, lists or
     * primitives rather than a typed object.
     */
    data class Place(
        @SerializedName("Address")
        val address: String?,
        @SerializedName("NumberAddress")
        val numberAddress: String?,
        @SerializedName("City")
        val city: String?,
        @SerializedName("ContactStopJourneyResponseDto")
        val contactStopJourneyResponseDto: Any?,
        @SerializedName("Country")
        val country: String?,
        @SerializedName("InstructionsDriver")
        val instructionsDriver: String?,
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Latitude")
        val latitude: Double?,
        @SerializedName("Longitude")
        val longitude: Double?
    )

    data class PaymentMethod(
        @SerializedName("CardType")
        val cardType: String?,
        @SerializedName("CardLastNumber")
        val cardLastNumber: String?,
        @SerializedName("CardBrand")
        val cardBrand: String?
    )

    data class DriverDetail(
        @SerializedName("ReferenceDriverPlatform")
        val referenceDriverPlatform: String?,
        @SerializedName("DriverName")
        val driverName: String?,
        @SerializedName("DriverPhoneNumber")
        val driverPhoneNumber: String?,
        @SerializedName("DriverAvatar")
        val driverAvatar: String?
    )

    data class VehicleDetail(
        @SerializedName("VehicleMakeModel")
        val vehicleMakeModel: String?,
        @SerializedName("VehicleColor")
        val vehicleColor: String?,
        @SerializedName("VehiclePlateNumber")
        val vehiclePlateNumber: String?
    )

    /**
     * Gson does not enforce Kotlin nullability, so reason can still be null at runtime if the key
     * is missing.
     */
    data class Rating(
        @SerializedName("CreateDate")
        val createDate: String?,
        @SerializedName("TypeRating")
        val typeRating: Int?,
        @SerializedName("Reason")
        val reason: String
    )

    /**
     * A new Gson instance is built on each call, with default settings apart from pretty printing
     * in toJson.
     */
    companion object {
        /**
         * Convierte un JSON string en un objeto GetJourneyDetailResponse
         * Maneja errores de parsing y retorna null en caso de error
         */
        fun fromJson(json: String): GetJourneyDetailResponse? {
            return try {
                // A malformed or type-mismatched JSON throws and yields null. Gson also returns
                // null for an empty string, so callers must handle null either way.
                GsonBuilder().create().fromJson(json, GetJourneyDetailResponse::class.java)
            } catch (e: Exception) {
                // Only the exception message is logged; the stack trace is not.
                Log.e("GetJourneyDetailResponse", "fromJson error: ${e.message}")
                null
            }
        }

        /**
         * Convierte un objeto GetJourneyDetailResponse en un JSON string
         */
        fun toJson(model: GetJourneyDetailResponse): String {
            // Pretty printing makes the output multi-line, which suits logs but is larger than
            // compact JSON.
            val gson = GsonBuilder()
                .setPrettyPrinting()
                .create()
            return gson.toJson(model)
        }
    }

    /**
     * Verifica si hay un viaje activo en la respuesta
     * true si hay datos, statusRequest no es false y httpCode, si viene, es 200
     */
    val hasActiveJourney: Boolean
        get() = data != null &&
                (data.statusRequest ?: true) &&
                (data.httpCode == null || data.httpCode == 200)
}
