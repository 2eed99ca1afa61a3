package com.sytenix.http.internal

import com.sytenix.httpcore.Chain
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Interceptor

/**
 * Internal implementation of a HTTP core API Chain, backed by an OkHttp [Interceptor.Chain].
 */
internal class ChainImpl(private val okHttpChain: Interceptor.Chain) : Chain {

    override fun request(): Request =
        okHttpChain.request().convertToPublic()

    /**
     * The request is converted to OkHttp form for the rest of the chain, and the response
     * converted back.
     */
    override fun proceed(request: Request): Response =
        okHttpChain.proceed(request.toOkHttpRequest()).convertToPublic()
}
