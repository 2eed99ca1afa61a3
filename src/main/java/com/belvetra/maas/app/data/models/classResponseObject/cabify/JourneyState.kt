/*
 * Turns a free-form journey status string into one of a fixed set of states: the text is
 * normalised first, then matched against known spellings and synonyms, with anything unmatched
 * becoming UNKNOWN.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import java.text.Normalizer
import java.util.Locale

/**
 * High-level journey states; unrecognised raw states map to UNKNOWN.
 */
enum class JourneyState {
    RESERVE, HIRE, HIRED, ARRIVED, NOT_FOUND, NO_SHOW, PICK_UP, FINISHED, TERMINATED, STOP_CHANGED, CANCELED, UNKNOWN;


    companion object {
        private fun normalize(raw: String?): String {
            // Null or blank input gives an empty string, which matches no branch and so yields
            // UNKNOWN.
            if (raw.isNullOrBlank()) return ""
            // NFD splits accented letters into a base letter plus a combining mark, so stripping
            // the marks turns "ÁRRIVED" into "ARRIVED", which is lower-cased next to "arrived".
            val nfd = Normalizer.normalize(raw, Normalizer.Form.NFD)
            // Trimming before the whitespace replacement keeps outer spaces from becoming
            // underscores, and Locale.ROOT avoids locale-specific casing such as the Turkish
            // dotless i.
            return nfd.replace("\\p{Mn}+".toRegex(), "") // remove accents
                .trim()
                .lowercase(Locale.ROOT)
                .replace("[\\s-]+".toRegex(), "_")           // spaces/dashes -> underscores
        }

        fun from(raw: String?): JourneyState {
            val normalized = normalize(raw)

            // Example: " Driver-Cancelled " normalises to "driver_cancelled" and maps to CANCELED;
            // "hire" gives HIRE, while "hired" gives HIRED.
            return when (normalized) {
                // ---- Imminent/early ----
                "reserve",
                "reserved" -> RESERVE

                "hire" -> HIRE

                "assigned",
                "driver_assigned",
                "en_route",
                "on_the_way",
                "hired" -> HIRED

                    // ---- Approaching / pickup ----
                "at_pickup",
                "at_origin",
                "arrived" -> ARRIVED

                "no_show",
                "noshow" -> NO_SHOW

                    // ---- Moving / onboard ----
                "picked_up",
                "pick_up",
                "pickup",
                "on_trip",
                "started" -> PICK_UP

                    // ---- Stop change ----
                "stop_change",
                "stop_changed" -> STOP_CHANGED

                    // ---- Terminal / ended ----
                "drop_off",
                "dropoff",
                "finished",
                "finish" -> FINISHED

                "settled",
                "accounting_closed",
                "terminated" -> TERMINATED

                "driver_cancel",
                "driver_cancelled",
                "driver_canceled" -> CANCELED

                "not_found",
                "notfound" -> NOT_FOUND

                    // ---- Unknown / not started ----
                "unknown" -> UNKNOWN

                else -> UNKNOWN
            }
        }
    }
}
