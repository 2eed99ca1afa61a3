package com.belvetra.maas.app.data.models.classResponseObject

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Modelo de datos que representa un servicio de parqueadero.
 *
 * The ServicioParking data class.
 *
 * @param idSessionParking ID de la sesión en MTParking.
 * @param idSession ID de la sesión.
 * @param placeId ID del parqueadero.
 * @param credentialType tipo de credencial
 * @param fechaInicio fecha en la que comenzó a correr la sesión de parqueo
 * @param fechaCreaccion fecha en la que se creó la sesión de parqueo
 * @param placa placa del vehículo
 * @param sesionFinalizada indica si se ha finalizado la sesión de parqueo
 * @param tiempo tiempo de parqueadero transcurrido
 * @param nombreParqueadero nombre del parqueadero
 */

data class ServicioParking(
    @SerializedName("MTParkingCreateSessionId")
    var idSessionParking: String?,
    @SerializedName("SessionId")
    var idSession: String?,
    @SerializedName("PlaceId")
    var placeId: String?,
    @SerializedName("CredentialType")
    var credentialType: String?,
    @SerializedName("ActualStart")
    var fechaInicio: String?,
    @SerializedName("CreateDate")
    var fechaCreaccion: String?,
    @SerializedName("LocalIdentifier")
    var placa: String?,
    @SerializedName("EndedSession")
    var sesionFinalizada: Boolean?,
    @SerializedName("EnlapsedTime")
    var tiempo: String?,
    @SerializedName("PlaceName")
    var nombreParqueadero: String?,
):Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them; reordering, adding or removing
     * a field on one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idSessionParking)
        parcel.writeString(idSession)
        parcel.writeString(placeId)
        parcel.writeString(credentialType)
        parcel.writeString(fechaInicio)
        parcel.writeString(fechaCreaccion)
        parcel.writeString(placa)
        // writeValue keeps a null sesionFinalizada distinct from false; the parcel constructor
        // reads it back with readValue and a safe cast, so both sides must change together.
        parcel.writeValue(sesionFinalizada)
        parcel.writeString(tiempo)
        parcel.writeString(nombreParqueadero)
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Parcelable lookup finds the creator by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<ServicioParking> {
        override fun createFromParcel(parcel: Parcel): ServicioParking {
            return ServicioParking(parcel)
        }

        override fun newArray(size: Int): Array<ServicioParking?> {
            return arrayOfNulls(size)
        }
    }
}
