/*
 * Holds one journey record as deserialized by Gson, with each property bound to its JSON key by
 * @SerializedName and left nullable so that absent keys yield null. Its single method, serviceKey,
 * reduces the free-text serviceType into a ServiceKey category for callers.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Properties typed Any? receive whatever JSON value Gson finds there, such as a string, a number
 * or a nested map, while Amount keeps its exact decimal as BigDecimal.
 */
data class JourneysInformationUser(
    @SerializedName("JourneyInformationUserId")
    val journeyInformationUserId: Long?,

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

    @SerializedName("Name")
    val name: String?,

    @SerializedName("ReservedDate")
    val reservedDate: Any?,

    @SerializedName("OriginLocalization")
    val originLocalization: OriginLocalization?,

    @SerializedName("DestinationLocalization")
    val destinationLocalization: DestinationLocalization?,

    @SerializedName("DestinationMobileCc")
    val destinationMobileCc: Any?,

    @SerializedName("DestinationMobile")
    val destinationMobile: Any?,

    @SerializedName("DestinationName")
    val destinationName: Any?,

    @SerializedName("ProductReference")
    val productReference: String?,

    @SerializedName("ServiceType")
    val serviceType: String?,

    @SerializedName("ApproximateDuration")
    val approximateDuration: Long?,

    @SerializedName("ApproximateDistance")
    val approximateDistance: Long?,

    @SerializedName("Amount")
    val amount: BigDecimal?,

    @SerializedName("CurrencyCode")
    val currencyCode: String?,

    @SerializedName("Status")
    val status: String?,

    @SerializedName("StartAt")
    val startAt: Any?,

    @SerializedName("TerminatedAt")
    val terminatedAt: Any?,

    @SerializedName("FinishReason")
    val finishReason: String?,

    @SerializedName("TypePrivateTransport")
    val typePrivateTransport: Long?,

    @SerializedName("ReferenceJourneyPlatform")
    val referenceJourneyPlatform: String?,

    @SerializedName("Penalized")
    val penalized: Boolean?
) {
    fun serviceKey(): ServiceKey {
        // A null serviceType becomes an empty string, which matches no check below and ends at
        // UNKNOWN; lowercase makes every comparison case-insensitive.
        val lower = serviceType?.lowercase().orEmpty()

        // Taxi puro
        if (lower == "taxi" && !lower.contains("propina") && !lower.contains("promo")) {
            // Only an exact "taxi" reaches here; "Taxi Premium" falls through to the substring
            // checks.
            return ServiceKey.TAXI
        }

        // Propina de taxi
        if (lower.contains("propina")) {
            // Checked before promo, so "taxi promo propina" is classed as TAXI_TIP.
            return ServiceKey.TAXI_TIP
        }

        // Promo de taxi
        if (lower.contains("promo")) {
            return ServiceKey.TAXI_PROMO
        }

        // Cuanto antes / ASAP
        if (lower.contains("cuanto antes") || lower.contains("cuantoantes") || lower.contains("asap")) {
            return ServiceKey.CUANTO_ANTES
        }

        // Extra Comfort
        if (lower.contains("comfort")) {
            // Placed before the cabify check, so "Cabify Comfort" gives EXTRA_COMFORT rather than
            // CABIFY.
            return ServiceKey.EXTRA_COMFORT
        }

        // Cabify / Lite
        if (lower.contains("cabify") || lower.contains("lite")) {
            return ServiceKey.CABIFY
        }

        // Any text matching none of the substrings, including an empty one, lands here.
        return ServiceKey.UNKNOWN
    }
}
