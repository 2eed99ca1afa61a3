/*
 * Exposes a native CoreRequest through the public BaseRequest API. Most properties are read from
 * coreRequest lazily on first access and cached after that. The exception is parameters, which are
 * copied into a mutable list while the object is being constructed. The create method picks
 * RtcTileRequest for tile requests and the plain wrapper for everything else.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

/**
 * Implementation of [BaseRequest] for handling requests from C APIs.
 */
internal open class RtcRequest(private val coreRequest: CoreRequest): BaseRequest(coreRequest) {
    override val url: String by lazy {
        coreRequest.getURI()
    }
    /**
     * The parameters are copied once, during construction, so every read of parameters returns
     * this same list along with any edits made to it.
     */
    private val _parameters: MutableList<Parameter> = initializeParams()
    override val parameters: MutableList<Parameter> get() = _parameters

    /**
     * The headers are converted once, on first access, into a mutable list that callers can append
     * to.
     */
    override val headers: MutableList<Header> by lazy {
            coreRequest.headers.convertToPublic().map { Header(it.key, it.value) }.toMutableList()
    }

    override val httpOperation: HttpOperation by lazy {
        coreRequest.httpOperation.convertToPublic()
    }

    override val contentType: String by lazy {
        coreRequest.contentType
    }

    /**
     * Only RawPost requests expose raw bytes. For every other operation this is null, even when
     * the core request carries a body.
     */
    override val rawData: ByteArray? by lazy {
        if (httpOperation == HttpOperation.RawPost) { coreRequest.body?.byteArray } else null
    }

    override val fileParts: List<FilePart> by lazy {
        // The use call closes the attachments collection after it has been converted. An
        // attachment whose data is null becomes an empty byte array.
        coreRequest.attachments.use {
            (0 until it.size).map { index ->
                it.at(index).valueAsRequestAttachment.let {
                    FilePart(it.parameterName, it.contentType, it.fileName, it.data.byteArray ?: ByteArray(0))
                }
            }
        }
    }

    private fun initializeParams(): MutableList<Parameter> {
        return coreRequest.parameters.convertToRequestParameters()
    }

    /**
     * Converts the given CoreDictionary to a mutable list of Request.Parameter objects.
     */
    private fun CoreDictionary.convertToRequestParameters(): MutableList<Parameter> {
        return this.convertToPublic().map { (key, value) ->
            Parameter(key, value)
        }.toMutableList()
    }

    companion object {
        /**
         * Creates a new [RtcRequest] wrapping the given [CoreRequest].
         */
        fun create(coreRequest: CoreRequest): RtcRequest {
            return when (coreRequest.objectType) {
                // Tile requests are cast to CoreTileRequest, which assumes that objectType always
                // matches the concrete core class.
                CoreRequestType.TILEREQUEST -> RtcTileRequest(coreRequest as CoreTileRequest)
                else -> RtcRequest(coreRequest)
            }
        }
    }
}
