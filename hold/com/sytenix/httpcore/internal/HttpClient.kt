/*
 * Upgrades plain-http URLs whose host is arcgis.com, arcgisonline.com or a subdomain of either to
 * https, and adapts an internal HttpClientResponse into the public Response type. The host check
 * looks only at the last two host labels, and the upgrade rewrites the scheme text. The adapter
 * reads each field lazily from the wrapped response.
 */
package com.sytenix.httpcore.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Url
import java.io.Closeable
import java.io.InputStream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.BufferedSource

/**
 * Returns the url with an https scheme if it is a non-https ArcGIS or ArcGIS Online url,
 * otherwise returns it unchanged.
 */
private fun asHttpsIfArcGISorArcGISOnline(url: String): String {
    val httpUrl = url.toHttpUrlOrNull()
    // toHttpUrlOrNull yields null for text it cannot parse as an http or https URL, so such
    // strings come back unchanged.
    if (httpUrl != null && httpUrl.isHttps.not() && httpUrl.isArcGISorArcGISOnlineOrSubdomain()) {
        return url.toHttps()
    }
    return url
}

/**
 * Whether the host is arcgis.com, arcgisonline.com or one of their subdomains.
 */
private fun HttpUrl.isArcGISorArcGISOnlineOrSubdomain(): Boolean {
    // Example: "Maps.ArcGIS.com" gives ["arcgis", "com"] and matches, while
    // "arcgis.com.example.org" gives ["example", "org"] and does not.
    val topLevelDomainsFromLeastSpecificToMostSpecific = host.lowercase().split('.').takeLast(2)
    val arcgisOnline = topLevelDomainsFromLeastSpecificToMostSpecific == listOf("arcgis", "com")
    val arcgisOnlineCloud = topLevelDomainsFromLeastSpecificToMostSpecific == listOf("arcgisonline", "com")
    return arcgisOnline || arcgisOnlineCloud
}

private fun String.toHttps(): String = replaceFirst("http://", "https://", ignoreCase = true)

/**
 * Wraps this internal response in a public [com.sytenix.httpcore.Response] for the given request.
 */
internal fun HttpClientResponse.convertToPublic(request: BaseRequest): com.sytenix.httpcore.Response =
    object : com.sytenix.httpcore.Response(), Closeable {
        override val headers: List<com.sytenix.httpcore.Request.Header> by lazy { this@convertToPublic.headers }
        override val code: Int by lazy { this@convertToPublic.code }
        override val body: com.sytenix.httpcore.Response.Body? by lazy {
            this@convertToPublic.body?.run {
                object : com.sytenix.httpcore.Response.Body(), Closeable {
                    /**
                     * A negative length from the wrapped body, meaning unknown, is reported as
                     * null.
                     */
                    override fun contentLength(): Long? = this@run.contentLength().let { if (it < 0) null else it }
                    override fun contentType(): String = this@run.contentType()
                    override fun source(): BufferedSource = this@run.source()
                    override fun string(): String = this@run.string()
                    override fun byteStream(): InputStream = this@run.byteStream()
                    override fun peek(): InputStream = this@run.peek()
                    override fun bytes(): ByteArray = this@run.bytes()
                    override fun close() = (this@run as Closeable).close()
                }
            }
        }
        // Recomputed on every read, and empty when there is no body.
        override val contentType: String
            get() = body?.contentType() ?: ""
        override val message: String by lazy { this@convertToPublic.message }
        // The host comes from the request URL, not from the response.
        override val host: String by lazy { Url(request.url).host }
        override val eTag: String by lazy { this@convertToPublic.eTag }

        // Closing delegates to the wrapped response, which must be Closeable for the cast to
        // succeed.
        override fun close() = (this@convertToPublic as Closeable).close()
    }
