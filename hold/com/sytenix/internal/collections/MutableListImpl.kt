/*
 * Presents a native vector as a Kotlin mutable list and keeps a parallel cache of public-typed
 * elements. Reads fill cache slots lazily from the vector. Writes update the cache first, then
 * convert the element and apply the same change to the vector. The vector's add and remove
 * callbacks keep the cache aligned when the vector changes from elsewhere. Each local write runs
 * inside the suppressor, so its own callbacks do not shift the cache a second time.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector

/**
 * Internal implementation of a list backed by [CoreVector] which provides a view
 * into an underlying Vector.
 *
 * This list mirrors the contents and supports mutating operations including [add], [remove]
 * and entry assignment. [toInternalLambda] is used to convert elements from the
 * public type [E] to its internal C++ counterpart.
 */
internal class MutableListImpl<E>(
    internal val coreVector: CoreVector,
    private val toInternalLambda: (E) -> CoreElement = toElementLambda(coreVector.valueType)
) : AbstractMutableList<E>() {

    override val size: Int get() = coreVector.size.toInt()

    /**
     * Cache of converted elements, created with the vector's size at construction; a null slot
     * means that entry has not been converted yet.
     */
    internal val backingList = mutableListOfNull(size)

    private val eventSuppressor = EventSuppressor()

    override fun get(index: Int): E {
        // A null slot triggers a fetch and conversion. The native element is closed after
        // conversion and the result is cached.
        return backingList[index] ?: coreVector.at(index.toLong()).use { coreElement ->
            @Suppress("UNCHECKED_CAST")
            convertToPublic(coreElement) as E
        }.also { backingList[index] = it }
    }

    override fun add(index: Int, element: E) {
        backingList.add(index, element)
        toInternalLambda(element).use { coreElement ->
            eventSuppressor.withEventSuppression {
                // size reads the vector, which has not grown yet, so an index equal to it means
                // append; for example, inserting at 3 into a 3-element vector calls add.
                if (index == size) {
                    coreVector.add(coreElement)
                } else {
                    coreVector.insert(index.toLong(), coreElement)
                }
            }
        }
    }

    override fun add(element: E): Boolean {
        var result = backingList.add(element)
        toInternalLambda(element).use { coreElement ->
            eventSuppressor.withEventSuppression {
                coreVector.add(coreElement)
            }
        }
        return result
    }

    override fun removeAt(index: Int): E {

        // A cached value is returned directly; otherwise the element is read and converted before
        // its native removal.
        return backingList.removeAt(index)?.also {
            eventSuppressor.withEventSuppression {
                coreVector.remove(index.toLong())
            }
        } ?: coreVector.at(index.toLong()).use { coreElement ->
            @Suppress("UNCHECKED_CAST")
            (convertToPublic(coreElement) as E).also {
                eventSuppressor.withEventSuppression {
                    coreVector.remove(index.toLong())
                }
            }
        }
    }

    override fun set(index: Int, element: E): E {
        // The old value comes through get, so an uncached slot is converted before it is
        // overwritten.
        val result = get(index)
        backingList[index] = element
        toInternalLambda(element).use { coreElement ->
            eventSuppressor.withEventSuppression {
                coreVector.remove(index.toLong())
                coreVector.insert(index.toLong(), coreElement)
            }
        }
        return result
    }

    override fun clear() {
        backingList.clear()
        eventSuppressor.withEventSuppression {
            coreVector.removeAll()
        }
    }

    /**
     * Nulls every slot without changing the cache's length, so later reads convert again from the
     * vector.
     */
    internal fun clearCache() {
        for (i in backingList.indices) {
            backingList[i] = null
        }
    }

    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { index, element ->
        element.use {
            // Only changes made outside this list are mirrored; the element is disposed either
            // way.
            if (!eventSuppressor.isSuppressingEvents) {
                @Suppress("UNCHECKED_CAST")
                backingList.add(index.toInt(), convertToPublic(it) as E)
            }
        }
    }

    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { index, element ->
        element.dispose()
        if (!eventSuppressor.isSuppressingEvents) {
            backingList.removeAt(index.toInt())
        }
    }

    // Registered after the listeners above have been initialized.
    init {
        coreVector.setElementAddedCallback(elementAddedCallbackListener)
        coreVector.setElementRemovedCallback(elementRemovedCallbackListener)
    }

    /**
     * The flag is reset in finally, so a throwing native call does not leave later callbacks
     * ignored.
     */
    private class EventSuppressor {
        var isSuppressingEvents = false
            private set

        fun withEventSuppression(action: () -> Unit) {
            isSuppressingEvents = true
            try {
                action()
            } finally {
                isSuppressingEvents = false
            }
        }
    }
}
