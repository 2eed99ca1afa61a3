/*
 * Sends an HTTP DELETE through Volley with an optional JSON body and caller-supplied headers, then
 * parses the reply body as a JSON object. On success the object goes to the listener; any failure
 * while parsing becomes a ParseError for the error listener.
 */
package com.belvetra.maas.app.data.models

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class CustomDeleteRequest(
    url: String,
    private val requestBody: JSONObject?,
    private val headers: Map<String, String> = emptyMap(),
    private val listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : Request<JSONObject>(Method.DELETE, url, errorListener) {

    /**
     * The caller's map is returned as is, so with the default no extra headers are sent.
     */
    override fun getHeaders(): Map<String, String> = headers

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * A null requestBody sends no body; otherwise the JSON text is encoded as UTF-8, matching the
     * declared content type.
     */
    override fun getBody(): ByteArray? = try {
        requestBody?.toString()?.toByteArray(Charsets.UTF_8)
    } catch (_: UnsupportedEncodingException) { null }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
        return try {
            // A null response or null data becomes zero bytes, which JSONObject rejects, so that
            // case ends as a ParseError.
            val data = response?.data ?: ByteArray(0)
            // Without a charset in the Content-Type header, Volley falls back to ISO-8859-1.
            val charsetName = HttpHeaderParser.parseCharset(response?.headers)
            val json = String(data, Charset.forName(charsetName))
            Response.success(JSONObject(json), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            // Any exception, including a JSONException from a non-object body, is reported as a
            // ParseError.
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: JSONObject) {
        listener.onResponse(response)
    }
}
