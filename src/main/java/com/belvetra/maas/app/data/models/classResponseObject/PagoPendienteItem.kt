/*
 * Holds one pending payment, either parking or transport, and passes it between Android components
 * as a Parcelable. The enum type decides which fields apply: the derived properties pick the
 * plate, dialog code and module name from it. fechaFormateada turns the raw timestamp into a
 * display date by trying several patterns in turn.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PagoPendienteItem(
    val tipo: TipoPagoPendiente,
    val pwDeferredTransactionId: Int,
    val nombreParqueadero: String?,
    val placa: String?,
    val fecha: String?,
    val origen: String?,
    val destino: String?,
    val placaVehiculo: String?,
    val totalAPagar: Double,
    val moneda: String,
    val status: String?
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, so the two must change
     * together. The type is restored by ordinal, so reordering the enum constants breaks parcels
     * written before. A null currency is read back as "COP".
     */
    constructor(parcel: Parcel) : this(
        TipoPagoPendiente.values()[parcel.readInt()],
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString() ?: "COP",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ordinal is written rather than the name, which keeps it to one int.
        parcel.writeInt(tipo.ordinal)
        parcel.writeInt(pwDeferredTransactionId)
        parcel.writeString(nombreParqueadero)
        parcel.writeString(placa)
        parcel.writeString(fecha)
        parcel.writeString(origen)
        parcel.writeString(destino)
        parcel.writeString(placaVehiculo)
        parcel.writeDouble(totalAPagar)
        parcel.writeString(moneda)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PagoPendienteItem> {
        override fun createFromParcel(parcel: Parcel) = PagoPendienteItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PagoPendienteItem>(size)
    }

    val esParking: Boolean get() = tipo == TipoPagoPendiente.PARKING
    val esTransporte: Boolean get() = tipo == TipoPagoPendiente.TRANSPORTE
    /**
     * Any type other than PARKING falls through to placaVehiculo.
     */
    val placaMostrar: String? get() = if (esParking) placa else placaVehiculo
    val tipoDialogo: Int get() = if (esParking) 1 else 2
    val nombreModulo: String get() = if (esParking) "parking" else "cabify"

    /**
     * Devuelve la fecha formateada como "dd MMM,yyyy"
     * Maneja fechas en formato "yyyy-MM-dd'T'HH:mm:ss.SSSSSS-05:00"
     */
    val fechaFormateada: String get() {
        // Null and empty timestamps both return an empty string, not the fallback.
        if (fecha.isNullOrEmpty()) return ""
        return try {
            // ✅ Probar múltiples formatos en orden de más específico a menos
            val formatos = arrayOf(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale("es")), // con micros + tz
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX",        Locale("es")), // sin micros + tz
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS",   Locale("es")), // con micros sin tz
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",           Locale("es")), // sin micros sin tz
            )
            val salida = SimpleDateFormat("dd MMM,yyyy", Locale("es"))

            // Keep at most three fraction digits so they are read as milliseconds.
            val fechaNormalizada = fecha.orEmpty().replace(Regex("""(\.\d{3})\d+"""), "\$1")
            var parsed: Date? = null
            // The first pattern that parses wins. Patterns with an offset come first because parse
            // may stop before the end of the text, so a pattern without an offset could accept the
            // string and drop its zone.
            for (formato in formatos) {
                try {
                    parsed = formato.parse(fechaNormalizada)
                    if (parsed != null) break
                } catch (_: Exception) { }
            }

            if (parsed != null) {
                salida.format(parsed).replaceFirstChar { it.uppercase() }
            } else {
                // Text that no pattern accepts is shown unchanged.
                fecha // fallback: devuelve la fecha original
            }
        } catch (_: Exception) {
            // Any other failure also falls back to the raw value.
            fecha ?: ""
        }
    }
}
