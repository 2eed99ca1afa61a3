/*
 * Wraps an OkHttp response as an HttpClientResponse for the given request. Body and headers are
 * converted on first access and then cached; code, message and ETag are read from the OkHttp
 * response on each call.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import okhttp3.Response

/**
 * An implementation of the [HttpClientResponse] interface.
 * This implementation is responsible for translating OkHttp responses into
 * ArcGIS Maps Runtime compatible responses. */
internal class HttpClientResponseImpl(
    override val request: HttpClientRequest,
    private val okHttpResponse: Response
) : HttpClientResponse, Closeable {

    /**
     * Null when the OkHttp response has no body.
     */
    override val body: HttpClientResponseBody? by lazy {
        okHttpResponse.body?.let { HttpClientResponseBodyImpl(it) }
    }

    override val headers: List<Request.Header> by lazy {
        // Header order and repeated names are kept.
        okHttpResponse.headers.map { Request.Header(it.first, it.second) }
    }

    /**
     * Returns an empty string, not null, when the ETag header is absent.
     */
    override val eTag: String
        get() = okHttpResponse.header("ETag") ?: ""

    override val code: Int
        get() = okHttpResponse.code

    override val message: String
        get() = okHttpResponse.message

    override fun close() = okHttpResponse.close()

}
