/*
 * Turns payment-method and Nequi JSON responses into app values, and normalizes text.
 * procesarTarjetasMetodosPago parses the data array with Gson, then sets each card's franchise
 * enum through convertirFranquicia, along with a masked number and a default flag. tieneNequi
 * builds on tomarEstadoNequiFromJson. The Nequi readers catch every exception and return fixed
 * fallbacks instead of throwing.
 */
package com.belvetra.maas.app.data.repositories

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import org.json.JSONObject

class ModelUtils {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Visa" or "VISA " falls to OTRA, just like null
         * does.
         */
        fun convertirFranquicia(franquicia: String?): FRANQUICIA {
            return when (franquicia) {
                "MASTERCARD" -> FRANQUICIA.MASTER
                "AMERICAN EXPRESS" -> FRANQUICIA.AMERICAN
                "VISA" -> FRANQUICIA.VISA
                else -> FRANQUICIA.OTRA
            }
        }


        /**
         * Removes only the plain space character; tabs and non-breaking spaces stay. For example,
         * "1234 5678" becomes "12345678".
         */
        fun quitarEspacios(texto: String): String {
            return texto.replace(" ", "")
        }

        /**
         * Swaps the first and third slash-separated parts, so "a/b/c" becomes "c/b/a". The parts
         * are not checked, so any three-part string is reordered, while "a/b" is returned
         * unchanged.
         */
        fun invertirFecha(textoFecha: String): String {
            return textoFecha.split("/").let { partesFecha ->
                if (partesFecha.size == 3) {
                    // Cambiar la posición del primer y tercer elemento
                    "${partesFecha[2]}/${partesFecha[1]}/${partesFecha[0]}"
                } else {
                    // Si el formato no es el esperado, mantener la fecha original
                    textoFecha
                }
            }
        }


        fun procesarTarjetasMetodosPago(
            response: JSONObject, modulo: String
        ): ArrayList<InformacionMetodoPago> {
            // getJSONArray throws JSONException when response has no data array, and nothing here
            // catches it.
            val gson: Gson = GsonBuilder().create()
            val tarjetas:
                    Array<InformacionMetodoPago> =
                gson.fromJson(
                    response.getJSONArray("data").toString(),
                    Array<InformacionMetodoPago>::class.java,
                )

            // asList wraps the parsed array, so the loop mutates the same objects Gson built, and
            // the result keeps their order.
            var tarjetasFinal: List<InformacionMetodoPago> = java.util.Arrays.asList(*tarjetas)
            val tarjetasFinalConFranquicia = ArrayList<InformacionMetodoPago>()

            tarjetasFinal.forEach {
                // A card with a null franquicia maps to OTRA.
                it.franquiciaEnum = convertirFranquicia(it.franquicia)
                if (it.franquiciaEnum == FRANQUICIA.AMERICAN) {
                    // American Express uses a different mask: with numero "1234" this gives "****
                    // ****** *1234", while other franchises give "**** **** **** 1234".
                    it.numeroCompleto = "**** ****** *${it.numero}"
                } else {
                    it.numeroCompleto = "**** **** **** ${it.numero}"
                }
                it.nombreMetodoMasUsado = "PaymentsWay"
                // A card is default when any of its modules has a nombreModulo equal to modulo,
                // ignoring case. The break at the first match keeps a later module from resetting
                // the flag to false.
                if (!it.modulos.isEmpty()) {
                    for (i in it.modulos) {
                        if (i.nombreModulo
                                .equals(
                                    modulo,
                                    ignoreCase = true,
                                )
                        ) {
                            it.default = true
                            break
                        }
                        it.default = false
                    }
                } else {
                    it.default = false
                }

                tarjetasFinalConFranquicia.add(it)
            }
            return tarjetasFinalConFranquicia
        }

        fun tieneNequi(jsonObject: JSONObject): Boolean {
            try {
                // A missing statusRequest, or a missing moreInformation when data is absent,
                // throws into the catch and yields false.
                val statusRequest = jsonObject.getBoolean("statusRequest")
                val data = tomarEstadoNequiFromJson(jsonObject)
                val noRegistrado = jsonObject.optJSONObject("data") == null &&
                        jsonObject.getString("moreInformation") == "NO_REGISTRADO"

                // When statusRequest is true, or the response is not a data-less NO_REGISTRADO,
                // the answer is whether the subscription status equals "1".
                return when {
                    statusRequest -> data == "1"
                    noRegistrado -> false
                    else -> data == "1"
                }
            } catch (e: java.lang.Exception) {
                return false
            }
        }

        /**
         * Devuelve el estado de la suscripción Nequi, o "4" si la respuesta no lo trae.
         * */
        fun tomarEstadoNequiFromJson(jsonObject: JSONObject): String {
            val estadoPorDefecto = "4"
            try {
                // If any object along data, ResponseMessage, ResponseBody, any, getSubscriptionRS
                // and subscription is missing, or status itself is missing, the call throws and
                // the default is returned.
                return jsonObject.getJSONObject(
                    "data"
                ).getJSONObject(
                    "ResponseMessage"
                ).getJSONObject("ResponseBody").getJSONObject("any").getJSONObject(
                    "getSubscriptionRS"
                ).getJSONObject("subscription").getString("status")
            } catch (e: Exception) {
                return estadoPorDefecto
            }
        }

        /**
         * Returns StatusCode and StatusDesc from the response header, or two empty strings when
         * any level is missing.
         */
        fun getStatusFromJsonEndPointNequi(json: JSONObject): Pair<String, String> {
            try {
                val response = json.getJSONObject("data")
                    .getJSONObject("ResponseMessage")
                    .getJSONObject("ResponseHeader")
                    .getJSONObject("Status")

                val responseCode = response.getString("StatusCode")
                val responseMessage = response.getString("StatusDesc")
                return Pair(responseCode, responseMessage)
            } catch (e: Exception) {
                return Pair("", "")
            }
        }


        /**
         * Maps only the ten acute-accented vowels, so "Bogotá" becomes "Bogota", while ñ, ü and
         * other marks pass through unchanged.
         */
        fun removerAcentos(input: String): String {
            val mapAcentos = mapOf(
                'á' to 'a',
                'é' to 'e',
                'í' to 'i',
                'ó' to 'o',
                'ú' to 'u',
                'Á' to 'A',
                'É' to 'E',
                'Í' to 'I',
                'Ó' to 'O',
                'Ú' to 'U'
            )

            val resultado = StringBuilder(input.length)

            for (char in input) {
                val reemplazo = mapAcentos[char] ?: char
                resultado.append(reemplazo)
            }

            return resultado.toString()
        }
    }

}
