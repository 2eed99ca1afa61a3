/*
 * Adapts an OkHttp response to the library's Response type and also builds such responses from
 * plain values. ResponseImpl reads each property lazily from the wrapped okhttp3.Response and
 * caches it, and BodyImpl passes every body call through to an OkHttp ResponseBody. The builders
 * work in the other direction: BodyImpl.BuilderImpl wraps an InputStream in a RealResponseBody,
 * and BuilderImpl assembles an okhttp3.Response from the stored request, code, headers and body,
 * then wraps it in ResponseImpl. A request must be set before build is called.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.Closeable
import java.io.InputStream

/**
 * okHttp backed implementation of [Response].
 */
internal class ResponseImpl(
    internal val okHttpResponse: okhttp3.Response
) : Response(), Closeable {

    override val host: String by lazy {
        okHttpResponse.request.url.host
    }

    /**
     * The header name is matched without regard to case, and the first match wins. For example,
     * with "ETag: abc" followed by "etag: def" the result is "abc". If no such header exists, the
     * result is an empty string.
     */
    override val eTag: String by lazy {
        okHttpResponse
            .headers
            .firstOrNull { it.first.equals("etag", ignoreCase = true) }
            ?.second
            ?: ""
    }

    override val code: Int by lazy {
        okHttpResponse.code
    }

    override val headers: List<Request.Header> by lazy {
        okHttpResponse.headers.map { Request.Header(it.first, it.second) }
    }

    override val message: String by lazy {
        okHttpResponse.message
    }

    /**
     * This is null when OkHttp reports no body. Because the property is lazy, every access returns
     * the same BodyImpl.
     */
    override val body: Body? by lazy {
        okHttpResponse.body?.let {
            BodyImpl(it)
        }
    }

    /**
     * Reading this property creates the body wrapper. A missing body or a missing media type both
     * give an empty string.
     */
    override val contentType: String by lazy {
        body?.contentType() ?: ""
    }

    /**
     * Closing the OkHttp response also releases its body stream.
     */
    override fun close() {
        okHttpResponse.close()
    }

    internal class BodyImpl(
        internal val okHttpResponseBody: ResponseBody
    ) : Body(), Closeable {
        /**
         * OkHttp reports an unknown length as -1 rather than null.
         */
        override fun contentLength(): Long? = okHttpResponseBody.contentLength()

        /**
         * bytes, byteStream and string all read the same underlying source, so only one of them
         * can consume the body.
         */
        override fun bytes(): ByteArray = okHttpResponseBody.bytes()

        override fun byteStream(): InputStream = okHttpResponseBody.byteStream()

        override fun string(): String = okHttpResponseBody.string()

        /**
         * An okio peek reads ahead without consuming, so bytes read here are still returned by
         * later reads of the body.
         */
        override fun peek(): InputStream {
            return okHttpResponseBody.source().peek().inputStream()
        }

        override fun contentType(): String? {
            return okHttpResponseBody.contentType()?.toString()
        }

        override fun close() {
            okHttpResponseBody.close()
        }

        override fun source(): BufferedSource {
            return okHttpResponseBody.source()
        }

        internal class BuilderImpl: Builder() {
            private var contentLength: Long? = null
            private var contentType: String? = null
            private var data: InputStream? = null

            override fun contentType(contentType: String): Builder {
                this.contentType = contentType
                return this
            }

            override fun data(data: InputStream, contentLength: Long): Builder {
                this.data = data
                this.contentLength = contentLength
                return this
            }

            /**
             * A missing length becomes -1, meaning unknown. Missing data becomes an empty Buffer,
             * so reads of the body return zero bytes.
             */
            override fun build(): Body {
                val adaptedBody = RealResponseBody(
                    contentType,
                    contentLength ?: -1L,
                    data?.let { it.source().buffer() } ?: Buffer()
                )
                return BodyImpl(adaptedBody)
            }
        }
    }

    internal class BuilderImpl: Builder() {
        /**
         * If code() is never called, the response gets this default.
         */
        private var code: Int = 200
        private var request: Request? = null
        private val headers: MutableList<Request.Header> = mutableListOf()
        private var body: Body? = null

        override fun request(request: Request): Builder {
            this.request = request
            return this
        }

        override fun code(code: Int): Builder {
            this.code = code
            return this
        }

        override fun addHeader(name: String, value: String): Builder {
            headers += Request.Header(name, value)
            return this
        }

        override fun addHeader(header: Request.Header): Builder {
            headers += header
            return this
        }

        override fun body(body: Body): Builder {
            this.body = body
            return this
        }

        override fun build(): Response {
            val adaptedResponse = okhttp3.Response.Builder().apply {
                // If request() was never called, this throws IllegalStateException.
                request(checkNotNull(this@BuilderImpl.request) {
                    "Request must not be null"
                }.toOkHttpRequest())
                // OkHttp's builder rejects a response that has no protocol or message, so fixed
                // values are supplied here.
                protocol(Protocol.HTTP_2)
                message("")
                code(this@BuilderImpl.code)
                // Headers keep the order in which they were added, and repeated names stay as
                // separate entries.
                for (header in headers) {
                    addHeader(header.name, header.value)
                }
                this@BuilderImpl.body?.let {
                    body(it.toOkHttpResponseBody())
                }
            }.build()
            return ResponseImpl(adaptedResponse)
        }
    }
}
