package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FileDownloadTask
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequest

/**
 * Replaces an existing [Request.Parameter] with the same name in the list or adds a new one.
 */
private fun MutableList<Request.Parameter>.addOrReplace(item: Request.Parameter) {
    // Only the first entry with a matching name is replaced. Other duplicates are left in place.
    val index = indexOfFirst { it.name == item.name }
    if (index >= 0) {
        this[index] = item
    } else {
        this += item
    }
}

/**
 * Convert a [CoreRequest] triggered during RTC runtime to a corresponding [BaseRequest].
 * If there is a request context associated with [CoreRequest], use that request and update it with
 * the properties from [CoreRequest]; otherwise wrap the [CoreRequest] in a new [RtcRequest].
 */
internal fun CoreRequest.toApiRequest(): BaseRequest {
    // A request context reuses the caller's request object, so its parameters and headers are
    // updated in place.
    requestContext?.let {
        when (it) {
            is BaseRequest -> it
            is FileDownloadTask -> it.currentRequest
                ?: throw IllegalStateException("FileDownloadTask: currentRequest not set")
            else -> throw IllegalArgumentException("Unsupported request context type: $it")
        }.also { request ->
            request.associatedCoreRequest = this

            // If the token is not found in the core request, do not add it to the public request
            parameters.at(CoreElement.fromString("token"))?.let { element ->
                request.applyTokenToParameters(element.valueAsString)
            }
            // Headers are appended, not replaced. An existing name gains another entry each time
            // this runs.
            request.applyHttpHeaders(headers.convertToPublic())
            return request
        }
    } ?: return RtcRequest.create(this)
}

/**
 * Adds or replaces the token in the request parameters.
 */
internal fun BaseRequest.applyTokenToParameters(token: String) {
    Request.Parameter("token", token).let {
        parameters.addOrReplace(it)
    }
}

/**
 * Adds the headers in [newHeaders] to the request headers.
 * The current value of the request headers is preserved.
 */
internal fun BaseRequest.applyHttpHeaders(newHeaders: Map<String, String>) {
    // Appends in map iteration order without checking existing names.
    newHeaders.forEach {
        headers.add(Request.Header(it.key, it.value))
    }
}
