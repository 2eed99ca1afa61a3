/*
 * Stores small typed values in an encrypted preferences file and sends the app's backend requests
 * through a shared Volley queue. Every network method follows the same steps: it builds a header
 * map, builds a JSON body if needed and sometimes passes it through Utils.encriptarAESFormato,
 * then asks ApiMaas for a request and adds that request to the MySingleton queue. Each method
 * returns as soon as the request is queued, so results reach the caller only later, through the
 * VolleyCallBackMaas or StringVolleyCallBackMaas it passed in. Requests carry either the full
 * header set with Authorization, the same set without it, or no headers at all (the two plain-text
 * GETs). The class keeps no state between calls beyond the preferences file name and the two
 * header constants.
 */
package com.belvetra.maas.app.data.repositories

import android.content.Context
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.StringVolleyCallBackMaas
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no session data of its own: the city, token and firmware values must be passed into every
 * call, and a fresh ApiMaas is created for each request. None of these methods waits for, cancels
 * or reorders a request once it is queued.
 */
class RepositoryMaas : InterfaceRepositoryMaas{

    /**
     * Every read and write here passes this name to Utils.getEncryptedPrefs. If it is renamed,
     * values saved under the old name can no longer be reached.
     */
    private val nombrePreferencias = "MEMORIA_INTERNA"

    /**
     * Builds a new map on every call, so no caller can change another call's headers. The token is
     * placed in Authorization exactly as given, with no prefix added here. The firmware value is
     * sent in a header named Firmware.
     */
    private fun hacerHeadersComunes(ciudad: String, token: String, firmware: String): HashMap<String, String>{
        val headers = HashMap<String, String>()
        // Both header builders take these values from the companion constants, so JSON requests
        // with and without a token declare the same content type.
        headers[CONTENT_TYPE_KEY] = CONTENT_TYPE_VALOR
        headers["Localization"] = ciudad
        headers["Authorization"] = token
        headers["Firmware"] = firmware
        return headers
    }

    /**
     * Sends the same headers as hacerHeadersComunes but leaves out Authorization. Only
     * consultarUrlDadaGet and consultarVentanasMantenimiento use it, which lets those two run with
     * no session token.
     */
    private fun hacerHeadersSinToken(ciudad: String, firmware: String): HashMap<String, String>{
        val headers = HashMap<String, String>()
        headers[CONTENT_TYPE_KEY] = CONTENT_TYPE_VALOR
        headers["Localization"] = ciudad
        headers["Firmware"] = firmware
        return headers
    }

    /**
     * Saves a String under key in the shared encrypted file. A later call with the same key
     * through the Boolean or Int overload replaces it with a value of another type.
     */
    override fun guardarMemoria(context: Context, key: String, valor: String) {

        // All three guardarMemoria overloads and all leerMemoria readers share one encrypted
        // preferences file named by nombrePreferencias. A key therefore has one type only: reading a key stored
        // as a String through leerMemoriaInt or leerMemoriaBoolean throws ClassCastException.
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)

        val editor = prefs.edit()
        editor.putString(key, valor).commit()
        editor.apply()
    }

    /**
     * Saves a Boolean. Read it back only through leerMemoriaBoolean; the same key through
     * leerMemoria would find a value of the wrong type.
     */
    override fun guardarMemoria(context: Context, key: String, valor: Boolean) {
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)
        val editor = prefs.edit()
        editor.putBoolean(key, valor).commit()
        editor.apply()
    }

    /**
     * Saves an Int. Read it back through leerMemoriaInt, with a defaultValue that is used when the
     * key was never written.
     */
    override fun guardarMemoria(context: Context, key: String, valor: Int) {
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)
        val editor = prefs.edit()
        editor.putInt(key, valor).commit()
        editor.apply()
    }

    /**
     * Returns "" when the key is absent, so a caller cannot tell a missing key from one that holds
     * an empty string. The elvis operator covers the nullable String that getString is declared to
     * return.
     */
    override fun leerMemoria(context: Context, key: String): String {
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)
        return prefs.getString(key, "") ?: ""
    }

    /**
     * Returns defaultValue only when the key is absent. A stored false is returned as false even
     * when the default is true.
     */
    override fun leerMemoriaBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * Returns defaultValue only when the key is absent. A stored 0 is returned as 0, whatever
     * default is passed.
     */
    override fun leerMemoriaInt(context: Context, key: String, defaultValue: Int): Int {
        val prefs = Utils.getEncryptedPrefs(context, nombrePreferencias)
        return prefs.getInt(key, defaultValue)
    }

    /**
     * Sends a GET to any URL the caller supplies, with no Authorization header. The parsed JSON
     * response or the error goes to volleyCallBackMaas.
     */
    override fun consultarUrlDadaGet(context: Context, urlString: String, ciudad: String, firmware: String, volleyCallBackMaas: VolleyCallBackMaas){
        val headers = hacerHeadersSinToken(ciudad, firmware)
        val api = ApiMaas()
        // A new ApiMaas is built for each call, so one request never shares a builder instance
        // with another.
        val jsonObjectRequest = api.crearJsonRequestGet(urlString, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * tipoTarjetas is appended to the path exactly as given. For example, "2" produces
     * ".../RetrieveCardClient/2". The POST carries no body, so the server receives only the path
     * and the headers.
     */
    override fun consultarUserCards(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, tipoTarjetas: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/RetrieveCardClient/" + tipoTarjetas,
            null,
            headers,
            volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A POST with a null body: the request carries only the headers, so whose profile comes back
     * depends only on them.
     */
    override fun consultarGetProfileInformation(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/User/GetProfileInformation", null, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A plain GET to the Auth path with the full headers. The response reaches volleyCallBackMaas
     * unchanged; this method reads none of it.
     */
    override fun consultarClaveEncriptacionTarjeta(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/Auth", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)

    }

    /**
     * The body holds only the last four card digits. Like every body here that goes through
     * encriptarAESFormato, it is sent as that helper's output, not as the plain object.
     */
    override fun removeCardClient(ciudad: String, token: String, firmware: String, cardLastFourNumber: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("cardLastFourNumber", cardLastFourNumber)
        // Only some methods send their body through this helper: removeCardClient,
        // retrievePersonByDocumentNumber, createPerson, createTransaction, tokenizeCustomerCard,
        // createOrderTcClient, executeOrderTcClient, createPersonNequi and updateDefaultCard. All
        // other bodies in this class are sent as plain JSON.
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/RemoveCardClient", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Cancels a subscription with a bodyless POST, so the subscription can be identified only from
     * the headers.
     */
    override fun removeNequi(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/NequiWalletUserSubscription/NequiCancelSubscriptionUser", null, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Wraps the document number in an object under the key "nroDocumento" and encrypts it before
     * the POST.
     */
    override fun retrievePersonByDocumentNumber(ciudad: String, token: String, firmware: String, numeroDocumento: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("nroDocumento", numeroDocumento)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/RetrievePersonByDocumentNumber",
            information,
            headers,
            volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends no parameters. The request contains nothing but the headers, so the person returned
     * depends only on them.
     */
    override fun retrievePersonByCognito(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/PWPaymentCard/RetrievePersonByCognitoUserId",
            headers,
            volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends six caller fields plus state, city, address and zipcode, which are always empty
     * strings. The key names differ from those in createPersonNequi, so the two payloads cannot be
     * swapped.
     */
    override fun createPerson(ciudad: String, token: String, firmware: String, nombre: String, apellido: String, tipoDocumento: String, numeroDocumento: String, email: String, telefono: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("firstname", nombre)
        jBody.put("lastname", apellido)
        jBody.put("ididentificationtype", tipoDocumento)
        jBody.put("identification", numeroDocumento)
        jBody.put("email", email)
        jBody.put("phone", telefono)
        // These four keys are always present in the body, each set to "", whatever the caller
        // knows about the address.
        jBody.put("state", "")
        jBody.put("city", "")
        jBody.put("address", "")
        jBody.put("zipcode", "")
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/CreatePerson", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * amount is put in as a String, so it becomes a JSON string such as "15000", not a number. The
     * whole body is encrypted before the POST.
     */
    override fun createTransaction(ciudad: String, token: String, firmware: String, idPerson: String, amount: String, externalOrder: String, ip: String, additionalData: String, currencycode: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("idperson", idPerson)
        jBody.put("amount", amount)
        jBody.put("external_order", externalOrder)
        jBody.put("ip", ip)
        jBody.put("additionalData", additionalData)
        jBody.put("currencycode", currencycode)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/CreateTransaction", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * idtransaction and moduleID go in as JSON numbers and autorizacionDatos as a JSON boolean.
     * The card number, expiry and cvv are strings and travel only inside the encrypted body, never
     * in the headers.
     */
    override fun tokenizeCustomerCard(ciudad: String, token: String, firmware: String, idtransaction: Int, cardHolder: String, cardPan: String, cardExpiryYear: String, cardExpiryMonth: String, cardCvv: String, autorizacionDatos: Boolean, moduleID: Int, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("idtransaction", idtransaction)
        jBody.put("card_holder", cardHolder)
        jBody.put("card_pan", cardPan)
        jBody.put("card_expiry_year", cardExpiryYear)
        jBody.put("card_expiry_month", cardExpiryMonth)
        jBody.put("card_cvv", cardCvv)
        jBody.put("autorizacionDatos", autorizacionDatos)
        jBody.put("modulePaymentMethodCardId", moduleID)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/TokenizeCustomerCard", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Builds a nested body. With installments 3 it looks like
     * {"url_ok":…,"url_ko":…,"description":…,"reference":…,"dynamic_descriptor":…,"extra_data":{"payment":{"installments":3}}},
     * and it is encrypted before sending.
     */
    override fun createOrderTcClient(ciudad: String, token: String, firmware: String, urlOk: String, urlKo: String, descripcion: String, reference: String, dynamicDescriptor: String, installments: Int, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jPayment = JSONObject()
        jPayment.put("installments", installments)
        val jExtraData = JSONObject()
        jExtraData.put("payment", jPayment)
        val jBody = JSONObject()
        jBody.put("url_ok", urlOk)
        jBody.put("url_ko", urlKo)
        jBody.put("description", descripcion)
        jBody.put("reference", reference)
        jBody.put("dynamic_descriptor", dynamicDescriptor)
        jBody.put("extra_data", jExtraData)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/CreateOrderTcClient", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * The parameter succesResponse is written under the key "successResponse"; the server sees the
     * key, not the parameter name. idtransaction stays a JSON number.
     */
    override fun executeOrderTcClient(ciudad: String, token: String, firmware: String, orderUuid: String, cardUuid: String, customerIp: String, idtransaction: Int, succesResponse: Boolean, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("order_uuid", orderUuid)
        jBody.put("card_uuid", cardUuid)
        jBody.put("customer_ip", customerIp)
        jBody.put("idtransaction", idtransaction)
        jBody.put("successResponse", succesResponse)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/ExecuteOrderTcClient", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Unlike the card-payment calls above, this body is sent as plain JSON. valor_recarga and
     * pwCustomerCardId are numbers, and tarjeta and ip are strings.
     */
    override fun rechargeCardPw(ciudad: String, token: String, firmware: String, ip: String, tarjeta: String, valorRecargar: Int, customerCardId: Int, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("tarjeta", tarjeta)
        jBody.put("valor_recarga", valorRecargar)
        jBody.put("ip", ip)
        jBody.put("pwCustomerCardId", customerCardId)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/BankCoRechargeCard/RechargeCardPw",
            jBody,
            headers,
            volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends only the card and amount as plain JSON. No ip or card id is included, unlike
     * rechargeCardPw.
     */
    override fun rechargeCardNequi(ciudad: String, token: String, firmware: String, tarjeta: String, valorRecargar: Int, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("tarjeta", tarjeta)
        jBody.put("valor_recarga", valorRecargar)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/BankCoRechargeCard/RechargeCardNequi",
            jBody,
            headers,
            volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends {"pkCli": llaveSimetricaEncriptada, "kid": n} as plain JSON. The pkCli value is sent
     * exactly as the caller passes it.
     */
    override fun enviarLlaveSimetrica(ciudad: String, token: String, firmware: String, idLlaveRSA: String, llaveSimetricaEncriptada: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jPkCli = JSONObject()
        jPkCli.put("pkCli", llaveSimetricaEncriptada)
        // idLlaveRSA must be a decimal integer string: "12" becomes the number 12. A value such as
        // "12a" or "" makes toInt throw NumberFormatException, and then no request is queued.
        jPkCli.put("kid", idLlaveRSA.toInt())
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/SecurityPolicies/SetSymetricKeyUser", jPkCli, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A bodyless POST. Whether the session counts as duplicated can depend only on what the
     * headers carry.
     */
    override fun checkDuplicateSession(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost(
            "https://backend.movilidad.example/api/Auth/CheckDuplicatedSession",
            null,
            headers,
            volleyCallBackMaas
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends a plain-text GET to the public ipify service, with no headers at all. The raw response
     * text, not JSON, goes to stringVolleyCallBackMaas.
     */
    override fun consultarIpPublica(context: Context, stringVolleyCallBackMaas: StringVolleyCallBackMaas) {
        val api = ApiMaas()
        val stringRequest = api.crearStringRequestGet("https://api.ipify.org", stringVolleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    /**
     * A general plain-text GET. Unlike consultarUrlDadaGet, it sends no city, firmware or
     * Content-Type headers.
     */
    override fun crearStringRequestGet(context: Context, urlString: String, stringVolleyCallBackMaas: StringVolleyCallBackMaas) {
        val api = ApiMaas()
        val stringRequest = api.crearStringRequestGet(urlString, stringVolleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    /**
     * A GET with the full headers and no parameters.
     */
    override fun retrievePaymentMethodUsedClient(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/PaymentMethodUsedClient/RetrievePaymentMethodUsedClient", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Uses camelCase keys such as firstLastName and documentNumber, which differ from
     * createPerson. The body is encrypted before the POST.
     */
    override fun createPersonNequi(
        ciudad: String, token: String, firmware: String,
        telefono: String, nombre: String, apellido: String,
        email: String, numeroDocumento: String,
        context: Context, volleyCallBackMaas: VolleyCallBackMaas
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("phoneNumber", telefono)
        jBody.put("firstName", nombre)
        jBody.put("firstLastName", apellido)
        jBody.put("email", email)
        jBody.put("documentNumber", numeroDocumento)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/NequiWalletUserSubscription/NequiSubscriptionUser", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Although it only reads a status, it is sent as a POST with a null body.
     */
    override fun consultarEstadoNequi(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/NequiWalletUserSubscription/NequiGetSubscription", null, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * firmware is sent twice: as the Firmware header and as hardwareId in the body. The body is
     * plain JSON and includes the public key.
     */
    override fun registrarDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        os: String,
        userIdType: Int,
        userId: String,
        email: String,
        names: String,
        surnames: String,
        phone: String,
        cellphone: String,
        key: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("hardwareId", firmware)
        jBody.put("os", os)
        jBody.put("userIdentificationType", userIdType)
        jBody.put("userIdentification", userId)
        jBody.put("email", email)
        jBody.put("names", names)
        jBody.put("surnames", surnames)
        jBody.put("phone", phone)
        // "+57" is prepended without checking the input. "3001234567" becomes "+573001234567", and
        // a number that already starts with "+57" would carry it twice. The phone field, by
        // contrast, is sent unchanged.
        jBody.put("cellphone", "+57$cellphone")
        jBody.put("publicKey", key)

        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/LsamVirtual/DeviceRegistration", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the same identification fields as registration, minus the personal data and the public
     * key.
     */
    override fun autorizarDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        os: String,
        userIdType: Int,
        userId: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("hardwareId", firmware)
        jBody.put("os", os)
        jBody.put("userIdentificationType", userIdType)
        jBody.put("userIdentification", userId)

        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/LsamVirtual/DeviceAuthorization", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the public key together with the same identification fields used at registration.
     */
    override fun unRegisterDispositivoLSAM(
        ciudad: String, token: String, firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        os: String,
        userIdType: Int,
        userId: String,
        key: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("publicKey", key)
        jBody.put("os", os)
        jBody.put("hardwareId", firmware) // Id del hardware
        jBody.put("userIdentificationType", userIdType)
        jBody.put("userIdentification", userId)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/LsamVirtual/DeviceUnRegistration", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A bodyless POST: the result can depend only on the headers.
     */
    override fun hasCardDirect(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)

        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/Card/HasCardDirect", null, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * xTraceId travels in the JSON body next to the public key, not as a header.
     */
    override fun deviceValidation(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, key: String, xTraceId: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("publicKey", key)
        jBody.put("xTraceId", xTraceId)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/LsamVirtual/DeviceValidation", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * idTransaccion is appended to the path as is. For example, "abc" produces
     * ".../GetStatusRecharge/abc".
     */
    override fun validarRecargaBloqueada(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, idTransaccion: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/LsamVirtual/GetStatusRecharge/" + idTransaccion, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A GET with the full headers and no parameters. The list arrives through the callback.
     */
    override fun consultarBancosRecargaPSE(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/PSEPayments/GetBankListPSE", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Builds {"bot":"registraBot","ally":aliadoModulo,"param":{…},"basicInfo":{…}}. param carries
     * the document number and issue date, and basicInfo the identity data. secondName and
     * secondLastName are always empty strings. The date strings are sent in whatever format the
     * caller passes.
     */
    override fun registroValidateIndentity(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, primerNombre: String, primerApellido: String, tipoDocumento: String, numeroDocumento: String, correo: String, fechaNacimiento: String, fechaExpedicionDocumento: String, numeroCelular: String, direccion: String, aliadoModulo: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jParam = JSONObject()
        jParam.put("numeroDocumento", numeroDocumento)
        jParam.put("fechaDocumento", fechaExpedicionDocumento)
        val jBasicInfo = JSONObject()
        jBasicInfo.put("firstName", primerNombre)
        jBasicInfo.put("secondName", "")
        jBasicInfo.put("firstLastName", primerApellido)
        jBasicInfo.put("secondLastName", "")
        jBasicInfo.put("identificationType", tipoDocumento)
        jBasicInfo.put("email", correo)
        jBasicInfo.put("phoneNumber", numeroCelular)
        jBasicInfo.put("address", direccion)
        jBasicInfo.put("birthDate", fechaNacimiento)
        val jBody = JSONObject()
        jBody.put("bot", "registraBot")
        jBody.put("ally", aliadoModulo)
        jBody.put("param", jParam)
        jBody.put("basicInfo", jBasicInfo)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/ValidateIdentity/NewTaskRegistra", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends only the identifier, as plain JSON.
     */
    override fun registroValidateIndentityIdentifier(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, identificador: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("identifier", identificador)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/ValidateIdentity/TaskValidateIdentityWithIdentifier", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A GET with no parameters.
     */
    override fun retrieveTaskIdentifier(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/ValidateIdentity/RetrieveTaskIdentifier", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Only the card number and the bank code vary. method, description, enabled, pwCustomerCardId
     * (0) and productNumber ("") are the same in every call.
     */
    override fun enviarConteoTransaccionPSE(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, numeroTarjeta: String, codigoACHBanco: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("method", "PSEPay")
        jBody.put("cardNumber", numeroTarjeta) // Numero de tarjeta
        jBody.put("description", "Recarga tarjeta tullave")
        jBody.put("enabled", true)
        jBody.put("pwCustomerCardId", 0)
        jBody.put("productNumber", "")
        jBody.put("bankUsed", codigoACHBanco) // Código del banco al cuál se está realizando el pago
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PaymentMethodUsedClient/CreatePaymentMethodUsedClient", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Keys start with a capital letter, unlike most bodies here. RechargeAmount and ClientId are
     * JSON numbers, and IvaAmount is always 0.
     */
    override fun crearCompraPSE(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, cardNumber: String, names: String, lastNames: String, documentTypesId: Int, phone: String, email: String, address: String, rechargeAmount: Int, identificationNumber: String, customerIp: String, clientId: Int) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("CardNumber", cardNumber)
        jBody.put("Names", names)
        jBody.put("LastNames", lastNames)
        jBody.put("IdentificationTypeId", documentTypesId)
        jBody.put("Phone", phone)
        jBody.put("Email", email)
        jBody.put("Address", address)
        jBody.put("RechargeAmount", rechargeAmount)
        // The tax amount is a fixed 0, whatever the recharge amount is.
        jBody.put("IvaAmount", 0)
        jBody.put("IdentificationNumber", identificationNumber)
        jBody.put("CustomerIp", customerIp)
        jBody.put("ClientId", clientId)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PSEPayments/CreatePurchasePse", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the payment id, the bank code and the bank name as plain JSON under capitalized keys.
     */
    override fun crearPagoPSE(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, paymentId: String, achBankCode: String, bankName: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody?.put("Payment_id", paymentId)
        jBody?.put("AchBankCode", achBankCode)
        jBody?.put("BankName", bankName)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PSEPayments/CreatePaymentPse", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Builds the query by string concatenation, without URL encoding. For example, "123" produces
     * ".../GetPaymenStatus?paymentId=123".
     */
    override fun consultarEstadoPagoPSE(ciudad: String, token: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas, idPagoPSE: String) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/PSEPayments/GetPaymenStatus" + "?paymentId="+idPagoPSE, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * A GET with no parameters.
     */
    override fun retrieveModulePaymentMethodCard(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/ModulePaymentMethodCard/RetrieveModulePaymentMethodCard", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the two ids as JSON numbers under pwCustomerCardId and modulePaymentMethodCardId, then
     * encrypts the body.
     */
    override fun updateDefaultCard(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idMetodoPago: Int,
        idMmoduloCabify: Int
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("pwCustomerCardId", idMetodoPago)
        jBody.put("modulePaymentMethodCardId", idMmoduloCabify)
        val information = Utils.encriptarAESFormato(jBody)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/PWPaymentCard/UpdateDefaultCard", information, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Keeps the order of idContratos and keeps any duplicates. [1, 4] becomes
     * {"contractsTypesUserAccepts":[{"contractTypeId":1},{"contractTypeId":4}]}, and an empty list
     * sends an empty array.
     */
    override fun acceptContractsTypesByUser(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idContratos: List<Int>
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBodyArray = JSONArray()
        for(idContrato in idContratos){
            val jBodyArrayItem = JSONObject()
            jBodyArrayItem.put("contractTypeId", idContrato)
            jBodyArray.put(jBodyArrayItem)
        }
        val jBody = JSONObject()
        jBody.put("contractsTypesUserAccepts", jBodyArray)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/AcceptTermsConditions/AcceptContractsTypesByUser", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * idRuta is placed in the path through a string template, without encoding.
     */
    override fun retrieveContractsTypesByUser(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idRuta: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/AcceptTermsConditions/RetrieveContractsTypesByUser/$idRuta", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)

    }

    /**
     * A GET with no parameters.
     */
    override fun retrieveCustomerFavoritePlace(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://backend.movilidad.example/api/RoutePlanner/RetrieveCustomerFavoritePlace", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Calls a different host from the other requests, for a static JSON file. It sends no token,
     * so it can be called with no session.
     */
    override fun consultarVentanasMantenimiento(ciudad: String, firmware: String, context: Context, volleyCallBackMaas: VolleyCallBackMaas) {
        val headers = hacerHeadersSinToken(ciudad, firmware)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestGet("https://config.movilidad.example/Android/params/servicios.json", headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * latitud and longitud become JSON numbers. The other three fields are strings.
     */
    override fun createCustomerFavoritePlace(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("placeName", nombre)
        jBody.put("placeAddress", direccion)
        jBody.put("placeImagePath", icono)
        jBody.put("latitude", latitud)
        jBody.put("longitude", longitud)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/RoutePlanner/CreateCustomerFavoritePlace", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the same fields as createCustomerFavoritePlace, plus the place id under
     * rpCustomerFavoritePlaceId.
     */
    override fun updateCustomerFavoritePlace(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idPlace: String,
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("rpCustomerFavoritePlaceId", idPlace)
        jBody.put("placeName", nombre)
        jBody.put("placeAddress", direccion)
        jBody.put("placeImagePath", icono)
        jBody.put("latitude", latitud)
        jBody.put("longitude", longitud)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/RoutePlanner/UpdateCustomerFavoritePlace", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Deletes with a POST whose body holds only the place id.
     */
    override fun deleteCustomerFavoritePlace(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        idPlace: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("rpCustomerFavoritePlaceId", idPlace)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/RoutePlanner/DeleteCustomerFavoritePlace", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Only input varies. withProducts, type and maxNo are fixed strings ("1", "ALL", "4"), so
     * maxNo is a JSON string, not a number.
     */
    override fun retrieveLocationByName(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        palabra: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("input", palabra)
        jBody.put("withProducts", "1")
        jBody.put("type", "ALL")
        jBody.put("maxNo", "4")
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/RoutePlanner/RetrieveLocationByName", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends a single eventName field as plain JSON.
     */
    override fun createEventCounter(
        ciudad: String,
        token: String,
        firmware: String,
        context: Context,
        volleyCallBackMaas: VolleyCallBackMaas,
        nombreEvento: String
    ) {
        val headers = hacerHeadersComunes(ciudad, token, firmware)
        val jBody = JSONObject()
        jBody.put("eventName", nombreEvento)
        val api = ApiMaas()
        val jsonObjectRequest = api.crearJsonRequestPost("https://backend.movilidad.example/api/EventCounter/CreateEventCounter", jBody, headers, volleyCallBackMaas)
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Only the two header builders read these constants.
     */
    companion object{
        private const val CONTENT_TYPE_VALOR = "application/json"
        private const val CONTENT_TYPE_KEY = "Content-Type"
    }
}
