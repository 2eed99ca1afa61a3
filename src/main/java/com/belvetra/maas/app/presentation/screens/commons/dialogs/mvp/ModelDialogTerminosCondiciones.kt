/*
 * Builds Volley JSON requests for the terms-and-conditions flow and adds them to the shared queue
 * from MySingleton. It fetches the contract types for a user, fetches a profile JSON and posts the
 * ids of accepted contracts. Each method fills a header map, has ApiMaas build the request and
 * then enqueues it. Results come back only through the VolleyCallBackMaas passed in. The token and
 * firmware are read from Model when each call is made, so Model.accesToken must already hold the
 * session token.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp

import android.content.Context
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ApiMaas
import org.json.JSONArray
import org.json.JSONObject

/**
 * Esta clase contiene los metodos necessarios para acceder a la data y servicios.
 */
class ModelDialogTerminosCondiciones :
    InterfacesDialogTerminosCondiciones.ModelDialogTerminosCondiciones{

    companion object{
        private const val CONTENT_TYPE_KEY = "Content-Type"
        private const val CONTENT_TYPE_VALOR = "application/json"
    }

    /**
     * Metodo para cargar terminos y condiciones.
     *
     * @param context Es el contexto en el cual se crean las peticioones.
     * @param volleyCallback Esta dice lo que se debe hacer cuando se obtenga exito o error en la consulta.
     * @param ruta Ruta para la consulta
     *
     * @see InterfacesDialogTerminosCondiciones.ModelDialogTerminosCondiciones.cargarTerminosCondiciones
     */
    override fun cargarTerminosCondiciones(
        context: Context,
        volleyCallback: VolleyCallBackMaas,
        ruta: String
    ) {
        val headers = HashMap<String, String>()
        headers.put(CONTENT_TYPE_KEY, CONTENT_TYPE_VALOR)
        headers.put("Localization", "Bogota")
        // Reads the current value on every call, so a token refreshed in Model is picked up by the
        // next request.
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)

        // ruta is appended as given, as the last path segment.
        val url =
            "https://api.maas.example/api/AcceptTermsConditions/RetrieveContractsTypesByUser/$ruta"

        val requestFounds = ApiMaas().crearJsonRequestGet(
            url, headers,
            volleyCallback
        )
        // Enqueuing returns at once; success or error later reaches volleyCallback.
        MySingleton.getInstance(context).addToRequestQueue(requestFounds)
    }

    /**
     * The caller supplies the full URL. Unlike the other two methods, this one sends no
     * Authorization header.
     */
    override fun traerJsonProfile(
        context: Context,
        volleyCallback: VolleyCallBackMaas,
        url: String,
    ) {
        val headers = HashMap<String, String>()
        headers.put(CONTENT_TYPE_KEY, CONTENT_TYPE_VALOR)
        headers.put("Localization", "Bogota")
        headers.put("Firmware", Model.firmware)
        val requestProfile = ApiMaas().crearJsonRequestGet(url, headers, volleyCallback)
        MySingleton.getInstance(context).addToRequestQueue(requestProfile)
    }

    override fun aceptarTerminosCondiciones(context: Context, volleyCallback: VolleyCallBackMaas, idContratos: List<Int>) {
        val headers = HashMap<String, String>()
        headers.put(CONTENT_TYPE_KEY, CONTENT_TYPE_VALOR)
        headers.put("Localization","Bogota")
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)

        val url = "https://api.maas.example/api/AcceptTermsConditions/AcceptContractsTypesByUser"

        // Each id is wrapped in its own object. For example, [3, 7] becomes
        // {"contractsTypesUserAccepts":[{"contractTypeId":3},{"contractTypeId":7}]}, and an empty
        // list sends an empty array.
        val listaContratos = JSONArray()
        for (id in idContratos){

            val contrato = JSONObject()
            contrato.put("contractTypeId", id)

            listaContratos.put(contrato)

        }

        val peticionAceptar = JSONObject().apply {
            put("contractsTypesUserAccepts", listaContratos)
        }

        // POST with peticionAceptar as the JSON body, using the same headers as the contract-type
        // lookup.
        val request = ApiMaas().crearJsonRequestPost(
            url, peticionAceptar, headers, volleyCallback
        )

        MySingleton.getInstance(context).addToRequestQueue(request)
    }

}
