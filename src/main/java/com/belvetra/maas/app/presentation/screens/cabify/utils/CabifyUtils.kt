package com.belvetra.maas.app.presentation.screens.cabify.utils

import android.util.Log
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.cabify.HighDemandConfig
import com.belvetra.maas.app.presentation.screens.cabify.HighDemandDay
import com.belvetra.maas.app.presentation.screens.cabify.HighDemandRange
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import java.text.Normalizer
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Utilidades generales para Cabify: mapeo de colores de vehículos a drawables
 * y validación simple de "alta demanda" según configuración.
 */
object CabifyUtils {

    /**
     * Convierte un color de vehículo (texto) a un drawable específico según
     * disponibilidad en `res/drawable`. Si el color no coincide con
     * ninguno conocido, usa `car_particular`.
     * @param raw color de vehículo en espaniol o ingles
     */
    fun drawableForVehicleColor(raw: String?): Int {
        val c = normalize(raw)
        if (c.isEmpty()) return R.drawable.car_particular

        // The first matching branch wins, and Spanish words match as substrings. "gris oscuro"
        // gives silver and "negro y blanco" gives black. English names must match exactly, so
        // "dark blue" gives car_particular.
        return when {
            c.contains("negro") || c == "black" -> R.drawable.ic_car_black
            c.contains("blanco") || c == "white" -> R.drawable.ic_car_white
            c.contains("gris") || c.contains("plata") || c.contains("plateado") || c == "silver" || c == "gray" || c == "grey" -> R.drawable.ic_car_silver
            c.contains("azul") || c == "blue" -> R.drawable.ic_car_blue
            c.contains("rojo") || c == "red" -> R.drawable.ic_car_red
            c.contains("verde") || c == "green" -> R.drawable.ic_car_green
            c.contains("amarillo") || c == "yellow" -> R.drawable.ic_car_yellow
            c.contains("naranja") || c == "orange" -> R.drawable.ic_car_orange
            c.contains("marron") || c.contains("cafe") || c == "brown" -> R.drawable.ic_car_golden // no hay marrón dedicado; usar dorado como aproximación válida
            c.contains("morado") || c.contains("violeta") || c == "purple" -> R.drawable.ic_car_purple
            // Beige shares the golden drawable with the brown colours matched above.
            c.contains("beige") || c.contains("golden") || c.contains("dorado") || c.contains("oro") || c == "golden" -> R.drawable.ic_car_golden
            else -> R.drawable.car_particular
        }
    }

    // Normaliza: minúsculas y sin acentos para facilitar comparaciones
    private fun normalize(input: String?): String {
        if (input.isNullOrBlank()) return ""
        // NFD splits an accented letter into its base letter and a combining mark, and the regex
        // then drops the mark. For example, "Marrón" becomes "marron".
        val temp = Normalizer.normalize(input, Normalizer.Form.NFD)
        val regex = Regex("\\p{InCombiningDiacriticalMarks}+")
        return regex.replace(temp, "").lowercase(Locale.ROOT).trim()
    }

    /**
     * Determina si se debe mostrar la etiqueta de "alta demanda" según la
     * configuración recibida: comprueba si la hora actual del día cae en el
     * rango de mañana o de tarde (inicio y fin en formato "HH:mm").
     */
    fun shouldShowHighDemandLabel(config: HighDemandConfig?): Boolean {
        if (config == null) return false
        return try {
            // An unknown zone ID throws here, and the catch below turns that into false.
            val zone = config.timeZone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
            val now = ZonedDateTime.now(zone)
            // Keys in config.days must be lowercase English day names, such as "monday".
            val dayName = now.dayOfWeek.name.lowercase(Locale.ROOT)
            val day = config.days[dayName] ?: return false
            val current = now.toLocalTime()
            val formatter = DateTimeFormatter.ofPattern("HH:mm")

            fun isInRange(range: HighDemandRange?): Boolean {
                if (range == null) return false
                val start = range.start ?: return false
                val end = range.end ?: return false
                // "HH:mm" needs two-digit hours, so "9:00" throws and the whole check returns
                // false.
                val s = LocalTime.parse(start, formatter)
                val e = LocalTime.parse(end, formatter)
                Log.d("TAG", "isInRange: $s -- $e")
                // A range that crosses midnight, such as 22:00–02:00, is rejected.
                if (e.isBefore(s)) return false // config invalida
                // Both ends are inclusive to the second. For 07:00–09:00, 09:00:00 matches but
                // 09:00:30 does not.
                return !current.isBefore(s) && !current.isAfter(e)
            }

            isInRange(day.morning) || isInRange(day.afternoon)
        } catch (ex: Exception) {
            Log.e("ServiceQuoteActivity", "Error evaluating high demand", ex)
            false
        }
    }
    fun isInCabifyCoverage(place: Place): Boolean {
        val lat = place.latitud     // latitud
        val lon = place.longitud    // longitud

        // === Límites de cobertura ===
        val latMin = 3.7498    // Sur
        val latMax = 4.8324    // Norte
        val lonMin = -74.4450  // Oeste
        val lonMax = -73.9978  // Este

        // === Verificación de dentro o fuera de cobertura ===
        return lat in latMin..latMax && lon in lonMin..lonMax
    }
}
