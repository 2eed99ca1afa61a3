package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * A public [MutableMap] wrapping a core dictionary.
 *
 * @param coreDictionary the wrapped core dictionary
 * @param convertKeyToInternal an optional lambda to enable implementations to convert a key into a [CoreElement].
 * @param convertValueToInternal an optional lambda to enable implementations to convert a value into a [CoreElement].
 * @param coreElementConverter an optional [CoreElementConverter] implementation
 * for custom value's conversion
 */
internal class MutableDictionaryImpl<K : Any, V>(
    private val coreDictionary: CoreDictionary,
    private val convertKeyToInternal: (K) -> CoreElement = coreDictionary.keyType.toElementLambda(),
    private val convertValueToInternal: (V) -> CoreElement = coreDictionary.valueType.toElementLambda(),
    private val coreElementConverter: CoreElementConverter<V>? = null
) : AbstractMutableMap<K, V>() {
    /**
     * Holds values already converted from the core, plus values written through put() or
     * setValue(). The core dictionary stays authoritative for size and membership.
     */
    private val cache = mutableMapOf<K, V>()

    override fun clear() {
        // The cache is cleared together with the core, so no cached value survives once the core
        // is empty.
        cache.clear()
        coreDictionary.removeAll()
    }

    override fun put(key: K, value: V): V? {
        // The cache is written before the core, so the previous value comes from the cache if it
        // held one. Otherwise it is read from the core before replace() runs; reading it after
        // replace would return the new value.
        return convertKeyToInternal(key).use { coreKey ->
            // The previous value is taken from the cache first, and if the key was not present
            // there it is retrieved from the core dictionary.
            val previousValue = cache.put(key, value) ?: getFromCore(coreKey)

            // Set the value in the core
            convertValueToInternal(value).use { coreValue ->
                coreDictionary.replace(coreKey, coreValue)
            }

            previousValue
        }
    }

    override fun containsKey(key: K) =
        when {
            // K is non-null for Kotlin callers, so this branch is reached only by a null passed
            // from Java. The result is false, and no key conversion is attempted.
            key == null -> false
            cache.containsKey(key) -> true
            else -> convertKeyToInternal(key).use { coreDictionary.contains(it) }
        }

    override fun get(key: K): V? {
        if (key == null) {
            return null
        }
        // Attempt to return immediately without accessing the interop by getting the value from the cache map.
        cache[key]?.let { return it }

        return convertKeyToInternal(key).use { coreKey ->
            // The value was not in the cache, so get it from the core and store the result in the
            // cache.
            coreDictionary.at(coreKey)
                ?.use { coreValue ->
                    (coreElementConverter?.convertValueToPublic(coreElementValue = coreValue)
                        ?: coreValue.convertToPublic<V>())
                        .also { cache[key] = it }
                }
        }
    }

    /**
     * The previous value is read from the core before the core entry is removed, or it could not
     * be returned.
     */
    override fun remove(key: K): V? = convertKeyToInternal(key).use { coreKey ->
        (cache.remove(key) ?: getFromCore(coreKey))
            .also {
                coreDictionary.remove(coreKey)
            }
    }

    private fun getFromCore(coreKey: CoreElement): V? =
        coreDictionary.at(coreKey)?.use { coreValue ->
            coreElementConverter?.convertValueToPublic(coreElementValue = coreValue)
                ?: coreValue.convertToPublic<V>()
        }


    /**
     * A new view is created on each access. It holds no state of its own and reads through the
     * outer map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MutableSetImpl()

    /**
     * Size always comes from the core, so entries that were never read into the cache still count.
     */
    override val size: Int
        get() = coreDictionary.size.toInt()

    /**
     * Remove all entries from the cache.
     */
    fun clearCache() {
        // Only the cache is cleared. Later reads go back to the core and convert the values again.
        cache.clear()
    }

    /**
     * A [MutableSet] view of the entries of the outer dictionary, backed by its cache and core
     * dictionary.
     */
    private inner class MutableSetImpl : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
        override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
            // The lookup goes through the outer get(), so a hit from the core also fills the
            // cache.
            return when (val value = this@MutableDictionaryImpl[element.key]) {
                null -> {
                    // If the value is null, then we want to check whether the value in the map is also
                    // null.  The element's value itself could be null, which is why we need to first
                    // check the key is present in the dictionary before determining `false` was due
                    // to this.
                    if (element.value != null) {
                        return false
                    }
                    // verify with the underlying dictionary if it contains the key the element is
                    // claiming it has
                    this@MutableDictionaryImpl.containsKey(element.key)
                }
                else -> value == element.value
            }
        }

        override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
            if (contains(element)) {
                this@MutableDictionaryImpl.remove(element.key)
                return true
            }
            return false
        }

        override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
            // An entry already present with an equal value is not added again. If the key exists
            // with a different value, put() replaces that value and true is returned.
            if (contains(element)) return false

            this@MutableDictionaryImpl.put(element.key, element.value)
            return true
        }

        /**
         * Clear the delegate map of all entries.
         */
        override fun clear() {
            this@MutableDictionaryImpl.clear()
        }


        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
            MutableIteratorImpl()


        override val size: Int
            get() = this@MutableDictionaryImpl.size

        /**
         * An entry of the dictionary, holding the public key and, until disposed, the core key it
         * was created from, so that no more interops than necessary are created.
         *
         * @param coreKey the core key of the entry.
         */
        private inner class MutableEntryImpl(coreKey: CoreElement) :
            MutableMap.MutableEntry<K, V> {
            /**
             * The public key is converted once, when the entry is created. The core key is kept
             * only to avoid converting it back for later core calls.
             */
            override val key: K = coreKey.convertToPublic<K>()

            private var coreKey: CoreElement? = coreKey

            override val value: V
                get() {
                    val coreKey = this.coreKey
                    // it's possible the value has already been stored in the cache under this key
                    this@MutableDictionaryImpl.cache[key]?.let {
                        return it
                    }

                    // coreKey is null once the entry has been disposed, either when the iterator
                    // moved on or when the entry was removed through it.
                    if (coreKey == null) {
                        // This should only occur if the MutableEntry instance was created from
                        // iterating over the coreDictionary's keys but was subsequently
                        // disposed. `convertKeyToInternal` will create a new instance of
                        //`CoreElement` that represents the same key.
                        return this@MutableDictionaryImpl.convertKeyToInternal(key).use {
                            getFromCoreAndCacheOrThrowIfNotPresent(key, it)
                        }
                    }

                    return getFromCoreAndCacheOrThrowIfNotPresent(key, coreKey)
                }

            /**
             * Attempts to retrieve the value for [key] from the [coreDictionary]. Stores the value
             * in the cache and returns it if present.
             *
             * @throws ConcurrentModificationException if the value cannot be found
             */
            private fun getFromCoreAndCacheOrThrowIfNotPresent(key: K, coreKey: CoreElement) =
                coreDictionary
                    .at(coreKey)
                    ?.use { coreValue ->
                        (coreElementConverter?.convertValueToPublic(coreValue)
                            ?: coreValue.convertToPublic<V>())
                            .also { cache[key] = it }
                    }
                    ?: throw ConcurrentModificationException(
                        "There is no value associated with the key $key in the dictionary." +
                            " This may be due to concurrent modification of the dictionary's contents."
                    )

            /**
             * Replaces the value for this entry's key in the cache and in the core dictionary,
             * returning the previous value.
             */
            override fun setValue(newValue: V): V {
                // The previous value is read first. If the key is gone from the core, the read
                // throws ConcurrentModificationException before the cache or core is changed.
                val previousValue = value

                cache[this.key] = newValue

                convertValueToInternal(newValue).use { coreValue ->
                    // use stored key if possible, a new one if it has already been consumed
                    coreKey?.let {
                        coreDictionary.replace(it, coreValue)
                    } ?: convertKeyToInternal(key).use {
                        coreDictionary.replace(
                            it,
                            coreValue
                        )
                    }
                }

                return previousValue
            }

            /**
             * Remove the current entry from the underlying dictionary.
             */
            fun remove() {
                cache.remove(this.key)

                // use stored key if possible, a new one if it has already been consumed
                coreKey?.let {
                    coreDictionary.remove(it)
                } ?: convertKeyToInternal(key).use {
                    coreDictionary.remove(it)
                }
            }

            /**
             * Disposes of the inner [CoreElement] instance, and sets it internally to null.
             */
            fun dispose() {
                // Setting coreKey to null makes a second dispose() do nothing, so the iterator may
                // dispose an entry it already disposed.
                coreKey?.dispose()
                coreKey = null
            }

            override fun toString() = "$key=$value"
        }

        /**
         * A [MutableIterator] of [MutableDictionaryImpl.MutableSetImpl.MutableEntryImpl] types to iterate
         * over the [MutableDictionaryImpl.MutableSetImpl]'s entries.
         */
        private inner class MutableIteratorImpl : MutableIterator<MutableMap.MutableEntry<K, V>> {
            /**
             * The key list is read on first use. The count below is fixed at that moment, so
             * entries added or removed later do not change how many entries are yielded.
             */
            private val coreKeys by lazy {
                coreDictionary.keys
            }

            private val size by lazy { coreKeys.size }
            private var currentEntry: MutableEntryImpl? = null
            private var currentPos = 0

            /**
             * Returns true if the iteration has more entries.
             *
             * @return TRUE if there is another element to access, FALSE otherwise
             */
            override fun hasNext() = currentPos < size

            /**
             * Retrieve the next entry to interact with, as a [MutableDictionaryImpl.MutableSetImpl.MutableEntryImpl]
             *
             */
            override fun next(): MutableMap.MutableEntry<K, V> {
                if (!hasNext()) throw NoSuchElementException("Iterator has no more elements left.")

                // Dispose of the core key of the previous entry before moving on.
                currentEntry?.dispose()
                val currentKey = coreKeys.at(currentPos.toLong())
                // Only the newest entry keeps its core key, because the previous one was disposed
                // above. An entry kept by the caller past next() converts its key again for each
                // core call.
                currentEntry = MutableEntryImpl(currentKey)
                currentPos++
                return currentEntry!!
            }

            /**
             * Remove the entry currently set as this iterator's current entry.
             */
            override fun remove() {
                currentEntry?.remove()
                currentEntry?.dispose()
                // Clearing the current entry makes a second remove() before next() do nothing.
                currentEntry = null
            }
        }
    }
}

/**
 * Convert a CoreDictionary to a public dictionary.
 *
 * @param coreElementConverter an optional [CoreElementConverter] implementation
 * for custom value's conversion
 */
internal fun <K : Any, V> CoreDictionary.convertToPublic(
    coreElementConverter: CoreElementConverter<V>? = null
): MutableDictionaryImpl<K, V> {
    // Keys and values are converted with the default lambdas derived from the dictionary's key and
    // value types.
    return MutableDictionaryImpl(this, coreElementConverter = coreElementConverter)
}
