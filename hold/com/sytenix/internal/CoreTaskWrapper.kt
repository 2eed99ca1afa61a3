/*
 * Bridges a native task's completion callback into a suspending call: await registers a listener
 * on the task and resumes the coroutine once, either with the converted result or with the task's
 * error mapped by convertToPublic. Cancelling the coroutine cancels the task, and a flag on the
 * wrapper lets only the first completion count.
 */
package com.sytenix.internal

import com.sytenix.internal.jni.CoreCompletedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A wrapper for a CoreTask.
 */
internal class CoreTaskWrapper(
    val coreTask: CoreTask,
    addToCache: Boolean
) {
    init {
        if (addToCache)
            Factory.cache(coreTask, this)
    }

    /**
     * Await completion of the CoreTask wrapped by this object.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> await(
        convert: (CoreElement) -> T = { Unit as T }
    ): T = suspendCancellableCoroutine { continuation ->
        try {
            // The first time the listener is called, call the continuation. Otherwise drop on the floor.
            callback = object : CoreCompletedCallbackListener() {
                override fun completed() {
                    // getAndSet checks and marks in one atomic step, so repeated or concurrent
                    // completions cannot resume the continuation twice.
                    if (!hasListenerBeenCalled.getAndSet(true)) {
                        try {
                            coreTask.getError()?.also { error ->
                                return continuation.resumeWithException(error.convertToPublic())
                            }
                            // use closes the element as soon as convert returns, so convert must
                            // copy out anything it needs from it.
                            coreTask.get().use { element ->
                                continuation.resume(convert(element))
                            }
                        } catch (throwable: Throwable) {
                            continuation.resumeWithException(throwable)
                        }
                    }
                }
            }
            coreTask.setTaskCompletedCallback(callback)

            // If the task completes after this, resuming the already cancelled continuation is
            // ignored.
            continuation.invokeOnCancellation {
                coreTask.cancel()
            }
        } catch (throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }
    }

    /**
     * Holds the listener, keeping it reachable for as long as this wrapper is.
     */
    private var callback: CoreCompletedCallbackListener? = null

    private val hasListenerBeenCalled = AtomicBoolean(false)

    object Factory : WrapperCachingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)
}
