package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class EstimateJourney(
    @SerializedName("Distance")
    val distance: Int?,
    @SerializedName("Information")
    val information: JourneyInformation?,
    @SerializedName("Route")
    val route: String?,
    @SerializedName("Duration")
    val duration: Int?,
    @SerializedName("Product")
    val product: Product?,
    @SerializedName("Total")
    val total: Money?,
    @SerializedName("MoreEconomical")
    val moreEconomical: Boolean?,
    @SerializedName("Recommended")
    val recommended: Boolean?
) : Serializable {

    // MoreEconomical=true indica la tarifa más barata
    fun isCheapest(): Boolean = moreEconomical == true

    // Monto base; cero si no hay total
    fun baseAmount(): BigDecimal {
        return total?.amount ?: BigDecimal.ZERO
    }

    fun etaFormatted(): String {
        // ETA como prefijo del texto, ejemplo: "11 min"
        return information?.formatted?.split(" ")?.take(2)?.joinToString(" ") ?: "--"
    }

    // Mapear service keys de Cabify -> ServiceKey
    fun serviceKey(): ServiceKey {
        // A missing product yields empty strings, which fall through to UNKNOWN.
        val slug = product?.slug?.lowercase() ?: ""
        val name = product?.name?.lowercase() ?: ""
        // Branches are checked in order and the first match wins, so a taxi name containing
        // "promo" becomes TAXI_PROMO, and slug "easy" is always TAXI.
        return when {
            // Taxi: slug "easy" or names containing "taxi" (but not tip or promo)
            slug == "easy" || (name.contains("taxi") &&
                    !name.contains("propina") &&
                    !name.contains("promo")) -> ServiceKey.TAXI

            // Con PROPINA
            slug.contains("easytaxi_propina") || name.contains("propina") -> ServiceKey.TAXI_TIP

            // Con PROMO
            slug.contains("promo") || name.contains("promo") -> ServiceKey.TAXI_PROMO

            // Cuanto Antes
            slug == "cuantoantes" || slug.startsWith("cuanto_antes") ||
                    name.contains("cuanto antes") || name.contains("asap") -> ServiceKey.CUANTO_ANTES

            // Base Cabify (slug contains lite but not comfort), then comfort variants
            slug.contains("lite") && !slug.contains("comfort") -> ServiceKey.CABIFY
            // A slug containing both "lite" and "comfort" lands here.
            slug.contains("comfort") -> ServiceKey.EXTRA_COMFORT

            else -> ServiceKey.UNKNOWN
        }
    }

    fun isTaxi(): Boolean {
        return when (serviceKey()) {
            // Tip and promo taxi variants are not counted as taxi.
            ServiceKey.TAXI, ServiceKey.CUANTO_ANTES -> true
            else -> false
        }
    }

    fun displayPrice(
        formatMoney: (Int) -> String,
        extraRange: BigDecimal = EXTRA_RANGE
    ): String {
        val base = baseAmount()
        // toInt drops the fraction, so 12500.75 is formatted as 12500.
        return if (isTaxi()) {
            // Taxi (incl. asap): mostrar monto base
            formatMoney(base.toInt())
        } else {
            // XL and others: fixed label
            formatMoney(base.toInt())
        }
    }

    /**
     * Monto a reservar/enviar: base + extraRange.
     */
    fun holdAmount(
        extraRange: BigDecimal = EXTRA_RANGE,
    ): BigDecimal {
        val base = baseAmount()
        // With the default range, a 12000 base holds 15000.
        return base + extraRange

    }

    /**
     * Promedio para el carrusel: para taxi base + extraRange/2, para otros igual a base.
     */
    fun averageAmount(
        extraRange: BigDecimal = EXTRA_RANGE,
    ): BigDecimal {
        val base = baseAmount()
        return if (isTaxi()) {
            // Halving always terminates, so divide cannot throw; 12000 + 1500 gives 13500.
            base + extraRange.divide(BigDecimal(2))
        } else {
            base
        }
    }

    /**
     * Shared and mutable: changing it alters the default for every later call.
     */
    companion object {
        // Rango extra de monto (configurable)
        var EXTRA_RANGE: BigDecimal = BigDecimal(3000) // por defecto 3000
    }
}
