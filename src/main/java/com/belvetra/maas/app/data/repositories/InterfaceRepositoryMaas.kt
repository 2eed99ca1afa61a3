/*
 * Declares the contract for a repository that stores and reads typed values by key and issues
 * remote operations. Every remote method returns Unit and hands its outcome to a callback.
 * StringVolleyCallBackMaas is used for the public IP and plain GET calls, and VolleyCallBackMaas
 * for the rest; ModeloGlobalUsuario shows that its onSuccess receives a JSONObject and its onError
 * a VolleyError. Most remote methods take ciudad, token and firmware first, then Context and the
 * callback, then fields for that operation. Methods marked @Throws can also fail on the call
 * itself, before any callback runs.
 */
package com.belvetra.maas.app.data.repositories

import android.content.Context
import com.belvetra.maas.app.data.models.StringVolleyCallBackMaas
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface InterfaceRepositoryMaas {
    /**
     * Unlike the Boolean and Int readers, this one takes no fallback value, so what an absent key
     * yields is left to the implementation.
     */
    fun leerMemoria(context: Context, key: String): String

    /**
     * Callers that omit defaultValue get false. Kotlin applies the default at the call site and
     * forbids an overriding function from declaring its own default, so false holds for every
     * implementation.
     */
    fun leerMemoriaBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean

    /**
     * The same default rule as leerMemoriaBoolean applies, with 0 as the fallback when
     * defaultValue is omitted.
     */
    fun leerMemoriaInt(context: Context, key: String, defaultValue: Int = 0): Int

    /**
     * The three guardarMemoria overloads differ only in the type of valor. Kotlin picks one at
     * compile time from its static type, so a number held in a String selects this overload rather
     * than the Int one.
     */
    fun guardarMemoria(context: Context, key: String, valor: String)

    fun guardarMemoria(context: Context, key: String, valor: Int)

    fun guardarMemoria(context: Context, key: String, valor: Boolean)

    /**
     * Takes a complete urlString and reports through StringVolleyCallBackMaas. consultarUrlDadaGet
     * also takes ciudad and firmware, and reports through VolleyCallBackMaas instead.
     */
    fun crearStringRequestGet(
        context: Context,
        urlString: String,
        stringVolleyCallBackMaas: StringVolleyCallBackMaas
    )

    /**
     * nombreEvento comes after the callback, unlike the usual parameter order, so positional
     * callers must keep it last.
     */
    fun createEventCounter(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        nombreEvento: String
    )

    /**
     * Takes no ciudad, token or firmware, so it can be called without a session token, and its
     * result arrives as a string.
     */
    fun consultarIpPublica(
        context: Context,
        stringVolleyCallBackMaas: StringVolleyCallBackMaas
    )

    fun consultarUrlDadaGet(
        context: Context,
        urlString: String,
        ciudad: String,
        firmware: String,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Like consultarUrlDadaGet, this takes no token, so it can be called before a session exists.
     */
    fun consultarVentanasMantenimiento(
        ciudad: String,
        firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Both ids are Int. Named-argument callers must spell the last parameter idMmoduloCabify,
     * exactly as declared.
     */
    fun updateDefaultCard(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idMetodoPago: Int,
        idMmoduloCabify: Int
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    fun removeCardClient(
        ciudad: String,
        token: String,
        firmware: String,
        cardLastFourNumber: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Declares only JSONException. valorRecargar and customerCardId are Int, while tarjeta and ip
     * are strings.
     */
    @Throws(JSONException::class)
    fun rechargeCardPw(
        ciudad: String,
        token: String,
        firmware: String,
        ip: String,
        tarjeta: String,
        valorRecargar: Int,
        customerCardId: Int,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Takes the same fields as rechargeCardPw except ip and customerCardId.
     */
    @Throws(JSONException::class)
    fun rechargeCardNequi(
        ciudad: String,
        token: String,
        firmware: String,
        tarjeta: String,
        valorRecargar: Int,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Takes only the session arguments and the callback, with no card or phone identifier.
     */
    fun removeNequi(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * amount and currencycode are strings. ModelConstants has String values of matching type in
     * MONTO_ADD_CARD, CARD_CURRENCY, ADD_CARD_ORDER and DEFAULT_ADDITIONAL_DATA.
     */
    fun createTransaction(
        ciudad: String,
        token: String,
        firmware: String,
        idPerson: String,
        amount: String,
        externalOrder: String,
        ip: String,
        additionalData: String,
        currencycode: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    fun createPersonNequi(
        ciudad: String,
        token: String,
        firmware: String,
        telefono: String,
        nombre: String,
        apellido: String,
        email: String,
        numeroDocumento: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    fun retrievePersonByDocumentNumber(
        ciudad: String,
        token: String,
        firmware: String,
        numeroDocumento: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Sixteen parameters, several of them plain Strings in a row (names, lastNames, phone, email,
     * address). Positional calls can swap these without a compile error, and named arguments avoid
     * that.
     */
    @Throws(JSONException::class)
    fun crearCompraPSE(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        cardNumber: String,
        names: String,
        lastNames: String,
        documentTypesId: Int,
        phone: String,
        email: String,
        address: String,
        rechargeAmount: Int,
        identificationNumber: String,
        customerIp: String,
        clientId: Int
    )

    /**
     * achBankCode and bankName are passed separately. enviarConteoTransaccionPSE also takes a bank
     * code, as codigoACHBanco.
     */
    @Throws(JSONException::class)
    fun crearPagoPSE(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        paymentId: String,
        achBankCode: String,
        bankName: String
    )

    fun consultarClaveEncriptacionTarjeta(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Both the key id and the encrypted symmetric key are typed String, so the caller must already
     * have encoded any key bytes as text.
     */
    @Throws(JSONException::class)
    fun enviarLlaveSimetrica(
        ciudad: String, token: String, firmware: String,
        idLlaveRSA: String, llaveSimetricaEncriptada: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * userIdType is an Int and os is a String. ModelConstants.ID_TYPE_CC_VSAM and
     * ModelConstants.OS have those same types.
     */
    @Throws(JSONException::class)
    fun registrarDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        os: String, userIdType: Int, userId: String,
        email: String, names: String,
        surnames: String, phone: String,
        cellphone: String,
        key: String,
    )

    /**
     * Takes the same os, userIdType and userId as registrarDispositivoLSAM, plus key, but none of
     * the contact fields.
     */
    @Throws(JSONException::class)
    fun unRegisterDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        os: String, userIdType: Int, userId: String, key: String
    )

    @Throws(JSONException::class)
    fun autorizarDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        os: String, userIdType: Int, userId: String
    )

    fun deviceValidation(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        key: String, xTraceId: String
    )

    fun hasCardDirect(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * ModeloGlobalUsuario calls this and resolves its session check to false on onSuccess. It
     * resolves to true only when the error body's Code equals ModelConstants.CODIGO_CIERRE_SESION.
     */
    fun checkDuplicateSession(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun consultarGetProfileInformation(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun consultarEstadoNequi(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * tipoTarjetas defaults to an empty string, so callers may omit it. The same call-site default
     * rule as leerMemoriaBoolean applies.
     */
    fun consultarUserCards(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas, tipoTarjetas: String = ""
    )

    fun consultarBancosRecargaPSE(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * The caller supplies succesResponse and idtransaction itself; neither has a default.
     */
    fun executeOrderTcClient(
        ciudad: String, token: String, firmware: String,
        orderUuid: String, cardUuid: String,
        customerIp: String, idtransaction: Int, succesResponse: Boolean,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    fun createOrderTcClient(
        ciudad: String, token: String, firmware: String,
        urlOk: String, urlKo: String, descripcion: String,
        reference: String, dynamicDescriptor: String, installments: Int,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * latitud and longitud are Double. Of the favorite-place methods, only this create variant
     * declares JSONException.
     */
    @Throws(JSONException::class)
    fun createCustomerFavoritePlace(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        nombre: String, direccion: String, icono: String,
        latitud: Double, longitud: Double
    )

    fun retrieveCustomerFavoritePlace(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun updateCustomerFavoritePlace(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        idPlace: String, nombre: String, direccion: String,
        icono: String, latitud: Double, longitud: Double
    )

    fun deleteCustomerFavoritePlace(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        idPlace: String
    )

    fun retrievePaymentMethodUsedClient(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun retrieveModulePaymentMethodCard(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    /**
     * Takes several contract ids as one List<Int>.
     */
    fun acceptContractsTypesByUser(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        idContratos: List<Int>
    )

    fun retrieveContractsTypesByUser(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        idRuta: String
    )

    fun retrievePersonByCognito(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun retrieveTaskIdentifier(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    fun retrieveLocationByName(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        palabra: String
    )

    fun consultarEstadoPagoPSE(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas, idPagoPSE: String
    )

    @Throws(JSONException::class)
    fun enviarConteoTransaccionPSE(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        numeroTarjeta: String, codigoACHBanco: String
    )

    fun validarRecargaBloqueada(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas, idTransaccion: String
    )

    /**
     * Both date fields are plain strings whose format the signature does not enforce.
     * ModelUtils.invertirFecha can reorder a three-part slash-separated string.
     */
    @Throws(JSONException::class)
    fun registroValidateIndentity(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas,
        primerNombre: String, primerApellido: String, tipoDocumento: String,
        numeroDocumento: String, correo: String, fechaNacimiento: String,
        fechaExpedicionDocumento: String, numeroCelular: String, direccion: String, aliadoModulo: String
    )

    @Throws(JSONException::class)
    fun registroValidateIndentityIdentifier(
        ciudad: String, token: String, firmware: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas, identificador: String
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    fun createPerson(
        ciudad: String, token: String, firmware: String, nombre: String,
        apellido: String, tipoDocumento: String, numeroDocumento: String,
        email: String, telefono: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * Card holder, PAN, expiry and CVV are all passed as String, and autorizacionDatos is a
     * required Boolean.
     */
    fun tokenizeCustomerCard(
        ciudad: String, token: String, firmware: String, idtransaction: Int,
        cardHolder: String, cardPan: String, cardExpiryYear: String, cardExpiryMonth: String,
        cardCvv: String, autorizacionDatos: Boolean, moduleID: Int,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    )


}
