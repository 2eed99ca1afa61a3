/*
 * Describes one parking session and its payment, mapped from JSON by Gson through the
 * SerializedName keys. It also implements Parcelable so an instance can travel between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, or values shift into the wrong fields.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var. Money values mix types: AmountPaid, AmountDue and AmountPending
 * are Double?, while TotalAmount, SurchargeAmount and AmountMinute are String?, so each kind goes
 * through a different Parcel call.
 */
data class TicketParkingResponse(
    @SerializedName("SessionId")
    var idSession: String?,
    @SerializedName("PlaceId")
    var placeId: String?,
    @SerializedName("CredentialType")
    var credentialType: String?,
    @SerializedName("ActualStart")
    var fechaInicio :String?,
    @SerializedName("CreateDate")
    var fechaCreaccion :String?,
    @SerializedName("EndedSession")
    var finalizado :Boolean?,
    @SerializedName("LocalIdentifier")
    var placa: String?,
    @SerializedName("ActualEnd")
    var fechaFin :String?,
    @SerializedName("AmountPaid")
    var montoPagado :Double?,
    @SerializedName("AmountDue")
    var montoDescontado :Double?,
    @SerializedName("AssumedExit")
    var asumidoExito :Boolean?,
    @SerializedName("PaymentStatus")
    var estado :String?,
    @SerializedName("TotalAmount")
    var pagoTotal :String?,
    @SerializedName("EnlapsedTime")
    var tiempo :String?,
    @SerializedName("CardLastFourNumber")
    var tarjeta :String?,
    @SerializedName("CardBrand")
    var franquicia :String?,
    @SerializedName("MaasAppId")
    var idTranx :String?,
    @SerializedName("SurchargeAmount")
    var cobroMaas :String?,
    @SerializedName("AmountMinute")
    var valorMinuto :String?,
    @SerializedName("AmountPending")
    var pendientePagar :Double?,
    @SerializedName("PlaceName")
    var nombrePar: String?,
    ):Parcelable {
    /**
     * Reads the 21 fields in exactly the order writeToParcel wrote them. Boolean and Double use
     * readValue, so a stored null comes back as null, and the as? cast also yields null if the
     * stored value is not that type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idSession)
        parcel.writeString(placeId)
        parcel.writeString(credentialType)
        parcel.writeString(fechaInicio)
        parcel.writeString(fechaCreaccion)
        // writeValue stores a type tag with the value, so a null Boolean stays null when read back
        // instead of becoming false.
        parcel.writeValue(finalizado)
        parcel.writeString(placa)
        parcel.writeString(fechaFin)
        parcel.writeValue(montoPagado)
        parcel.writeValue(montoDescontado)
        parcel.writeValue(asumidoExito)
        parcel.writeString(estado)
        parcel.writeString(pagoTotal)
        parcel.writeString(tiempo)
        parcel.writeString(tarjeta)
        parcel.writeString(franquicia)
        parcel.writeString(idTranx)
        parcel.writeString(cobroMaas)
        parcel.writeString(valorMinuto)
        // This is the twentieth slot, matching the last readValue in the constructor. A new field
        // must go into the same position in both lists.
        parcel.writeValue(pendientePagar)
        parcel.writeString(nombrePar)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TicketParkingResponse> {
        override fun createFromParcel(parcel: Parcel): TicketParkingResponse {
            return TicketParkingResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TicketParkingResponse?> {
            return arrayOfNulls(size)
        }
    }

}
