package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextChangedCallbackListener
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element that displays text.
 */
public class TextFormElement(
    internal val coreTextFormElement: CoreTextFormElement,
    addToCache: Boolean
) : FormElement(coreTextFormElement) {

    // internal private flow to store and to emit the values
    private val _text = MutableStateFlow(coreTextFormElement.text)

    /**
     * A flow that emits the text of the form element.
     */
    public val text: StateFlow<String> = _text.asStateFlow()

    /**
     * The format for the text form element.
     */
    public val format: FormTextFormat
        get() {
            // Converted from the core value on each read, so it is never stale.
            return FormTextFormat.Factory.convertToPublic(coreTextFormElement.format)
        }

    // listener to update the text value
    private val textChangedCallbackListener = CoreTextChangedCallbackListener { text ->
        _text.value = text
    }

    /**
     * Runs after FormElement's init, so the visibility callback is already registered. The
     * listener is declared above, so it is non-null here.
     */
    init {
        if (addToCache) {
            // Registers this wrapper so the factory can return it for the same core element. When
            // addToCache is false, this step is skipped.
            Factory.cache(coreTextFormElement, this)
        }
        // add the text changing callback to update the flow value if changed
        coreTextFormElement.setTextChangedCallback(textChangedCallbackListener)

    }

    /**
     * Creates new wrappers through the constructor reference.
     */
    internal object Factory : WrapperCachingFactory<CoreTextFormElement, TextFormElement>(
        ::TextFormElement
    )
}
