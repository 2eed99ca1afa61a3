/*
 * Bridges the app to Amplify and Volley. It turns an S3 object key into a URL, refreshes the
 * Cognito session into the shared Model.idToken and Model.accesToken fields, and builds Volley
 * requests whose listeners forward to callback objects. The builders only construct
 * JsonObjectRequest or StringRequest objects: nothing is sent until the caller adds them to a
 * Volley RequestQueue. Both results and errors arrive asynchronously through the callbacks, never
 * as return values.
 */
package com.belvetra.maas.app.data.repositories

import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.StringVolleyCallBackMaas
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class ApiMaas {
    //obtiene la url de un objeto en s3
    fun consultarS3(key: String, onError: (String?) -> Unit, onSuccess: (String) -> Unit) {
        Amplify.Storage.getUrl(
            key,
            { result: StorageGetUrlResult -> onSuccess(result.url.toString()) },
            { error: StorageException -> onError(error.message) }
        )
    }

    /**
     * forceRefresh(true) makes Amplify refresh the tokens rather than reuse cached ones. When
     * signed in, both tokens are stored as strings, which become "null" if the token result has no
     * value. When signed out or when fetching fails, both are set to a single space and false is
     * reported. If the cast or a token read throws, the result is also false, but the earlier
     * Model tokens are left as they were.
     */
    fun fetchSesionAuth(onResult: (Boolean) -> Unit) {
        val fetchSession = AuthFetchSessionOptions.builder().forceRefresh(true).build()
        Amplify.Auth.fetchAuthSession(fetchSession, { result:AuthSession->
            try {
                if (result.isSignedIn) { // User is signed in.
                    val session = result as AWSCognitoAuthSession
                    Model.idToken = session.userPoolTokensResult.value?.idToken.toString()
                    Model.accesToken =session.userPoolTokensResult.value?.accessToken.toString()
                    onResult(true)
                } else { // User is signed out.
                    Model.idToken = " "; Model.accesToken =" "
                    onResult(false)
                }
            } catch (error: Exception) {
                onResult(false)
            }
        },
            { error -> Model.idToken = " "; Model.accesToken =" "
                onResult(false) }
        )
    }

    //jsonObjectRequest por método post,para crear o mostrar algún dato
    fun crearJsonRequestPost(
        url: String,
        jsonObjectBody: JSONObject?,
        headers: Map<String, String>,
        volleyCallBackMaas: VolleyCallBackMaas
    ): JsonObjectRequest {
        // Only the POST error path logs the URL, method, body, headers and error through
        // Utils.imprimirError before forwarding the error.
        val responseListener: Response.Listener<JSONObject> = Response.Listener<JSONObject> { response -> volleyCallBackMaas.onSuccess(response) }
        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            Utils.imprimirError(url, "POST", jsonObjectBody, headers, error)
            volleyCallBackMaas.onError(error)
        }

        return object : JsonObjectRequest(Method.POST, url, jsonObjectBody, responseListener, errorListener) {
            /**
             * The given map replaces Volley's default headers completely, so any content type or
             * authorization header must already be in it.
             */
            override fun getHeaders(): Map<String, String> {
                return headers
            }

            /**
             * This only delegates to JsonObjectRequest, so parsing and charset handling stay
             * Volley's default.
             */
            override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                return super.parseNetworkResponse(response)
            }
        }

    }

    //stringRequest por método get
    fun crearStringRequestGet(url: String,stringVolleyCallBackMaas: StringVolleyCallBackMaas): StringRequest {
        val responseListener: Response.Listener<String> =
            Response.Listener<String> { response -> stringVolleyCallBackMaas.onSuccess(response) }
        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            stringVolleyCallBackMaas.onError(error)
        }
        // Unlike the JSON builders, this sends no custom headers and delivers the body as a raw
        // string.
        return object : StringRequest(Method.GET, url, responseListener, errorListener){
        }
    }


    //jsonRequest por método get,para mostrar datos
    fun crearJsonRequestGet(
        url: String,
        headers: Map<String, String>,
        volleyCallBackMaas: VolleyCallBackMaas
    ): JsonObjectRequest {
        val responseListener: Response.Listener<JSONObject> = Response.Listener<JSONObject> { response -> volleyCallBackMaas.onSuccess(response) }
        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            volleyCallBackMaas.onError(error)
        }
        // A null body is passed because a GET request carries no JSON payload. Errors are
        // forwarded without being logged.
        return object : JsonObjectRequest(Method.GET, url, null, responseListener, errorListener) {
            override fun getHeaders(): Map<String, String> {
                return headers
            }

            override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                return  super.parseNetworkResponse(response)
            }
        }
    }
}
