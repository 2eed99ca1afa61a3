package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A [StateFlow] of the contents of a [CoreArrayObservable] that emits a new list
 * whenever an element is added or removed.
 */
internal class ObservableListFlow<E>(
    private val coreArrayObservable: CoreArrayObservable,
    private val listFlow: MutableStateFlow<List<E>> =
        MutableStateFlow(ObservableListImpl(coreArrayObservable))
) : StateFlow<List<E>> by listFlow.asStateFlow() {

    /**
     * Index and element are ignored. Any change assigns a fresh wrapper, so collectors receive a
     * new list value each time.
     */
    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { _, _ ->
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }

    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { _, _ ->
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }

    // Registered after the listeners above have been initialized.
    init {
        coreArrayObservable.setElementAddedCallback(elementAddedCallbackListener)
        coreArrayObservable.setElementRemovedCallback(elementRemovedCallbackListener)
    }
}
