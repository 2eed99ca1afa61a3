/*
 * Models the reply that lists pending deferred transactions and merges its parking and transport
 * entries into one list of PagoPendienteItem. Gson can read each key in either capitalized or
 * lowercase form. The accessors turn a null data block or a null list into an empty list, so
 * toPagoPendienteItems and firstPagoPendiente need no null checks. firstPagoPendiente builds and
 * sorts the whole list again on every call. fromJson and toJson wrap Gson in each direction, and
 * fromJson returns null when parsing fails.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Respuesta con las transacciones diferidas pendientes.
 * Ejemplo de uso: val res = GetDeferredTransactionPendingResponse.fromJson(json)
 */
class GetDeferredTransactionPendingResponse(
    @SerializedName(value = "Data", alternate = ["data"])
    val data: DeferredTransactionPendingData?,

    @SerializedName(value = "Code", alternate = ["code"])
    val code: Any?,

    @SerializedName(value = "Error", alternate = ["error"])
    val error: Any?
) {
    /** true si hay al menos un servicio de transporte */
    val hasTransportServices: Boolean
        get() = !data?.transportServicesResponse.isNullOrEmpty()

    /** true si hay al menos un parqueo */
    val hasParkings: Boolean
        get() = !data?.parkings.isNullOrEmpty()

    /** Lista de servicios de transporte (puede estar vacía). */
    val transportServices: List<TransportServiceResponse>
        get() = data?.transportServicesResponse.orEmpty()

    /** Lista de parqueos (puede estar vacía). */
    val parkings: List<ParkingResponse>
        get() = data?.parkings.orEmpty()

    /** Lista unificada de cualquier pago pendiente (parkings y transport), ordenada por fecha. */
    fun toPagoPendienteItems(): List<PagoPendienteItem> {
        // In both loops a missing id becomes 0 and a missing total becomes 0.0, so these defaults
        // look the same as real zero values.
        val list = mutableListOf<PagoPendienteItem>()
        // Parking rows use the place name, or ally when it is null, and always use COP. The route
        // fields stay null.
        for (p in parkings) {
            list.add(
                PagoPendienteItem(
                    tipo = TipoPagoPendiente.PARKING,
                    pwDeferredTransactionId = p.pwDeferredTransactionId ?: 0,
                    nombreParqueadero = p.placeName ?: p.ally,
                    placa = p.localIdentifier,
                    fecha = p.createDate,
                    origen = null,
                    destino = null,
                    placaVehiculo = null,
                    totalAPagar = p.totalToPay ?: 0.0,
                    moneda = "COP",
                    status = p.paymentStatus
                )
            )
        }
        // Transport rows fill in origin, destination and vehicle plate instead, and keep their own
        // currency code, falling back to COP.
        for (t in transportServices) {
            list.add(
                PagoPendienteItem(
                    tipo = TipoPagoPendiente.TRANSPORTE,
                    pwDeferredTransactionId = t.pwDeferredTransactionId ?: 0,
                    nombreParqueadero = null,
                    placa = null,
                    fecha = t.createDateJourney,
                    origen = t.originAddress,
                    destino = t.destinationAddress,
                    placaVehiculo = t.vehiclePlateNumber,
                    totalAPagar = t.totalToPay ?: 0.0,
                    moneda = t.currencyCode ?: "COP",
                    status = t.status
                )
            )
        }
        // Dates are compared as plain strings, and a null date counts as an empty string, so it
        // sorts first. The order is by time only if all dates use the same sortable text format.
        // sortedBy is stable, so when dates are equal, parkings stay ahead of transport entries.
        return list.sortedBy { it.fecha ?: "" }
    }

    /** Primer pago pendiente según la fecha, o null si no hay. */
    fun firstPagoPendiente(): PagoPendienteItem? = toPagoPendienteItems().firstOrNull()

    companion object {
        fun fromJson(json: String): GetDeferredTransactionPendingResponse? {
            return try {
                val gson: Gson = GsonBuilder().create()
                gson.fromJson(json, GetDeferredTransactionPendingResponse::class.java)
            } catch (e: Exception) {
                // Any exception, including malformed JSON, is logged by its message and becomes
                // null, so callers must check for null.
                Log.e("GetDeferredTxPendingRes", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: GetDeferredTransactionPendingResponse): String {
            // Pretty printing adds indentation. Keys are written under their primary names Data,
            // Code and Error, and the getter-only properties are not written.
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
