package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreIsVisibleChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A base class for a form element in a feature form.
 */
public sealed class FormElement(internal val coreFormElement: CoreFormElement) {

    // internal private flows to store and to emit the visibility changed values
    private val _isVisible = MutableStateFlow(coreFormElement.isVisible)

    /**
     * A flow that indicates whether the form element is visible.
     */
    public val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    /**
     * Description of the form element.
     */
    public val description: String
        get() = coreFormElement.description

    /**
     * The label text to display for the form element.
     */
    public val label: String
        get() = coreFormElement.label

    /**
     * Maps the core type on every read; a core type with no public counterpart makes this throw
     * IllegalArgumentException.
     */
    internal val objectType: FormElementType
        get() = FormElementType.Factory.convertToPublic(coreFormElement.objectType)

    /**
     * Stays null until unknownJson is first read; later reads return this stored map instead of
     * converting again.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * A dictionary of the properties that are not defined in the API JSON format schema.
     */
    public val unknownJson: Map<String, Any>
        get() {
            // The first read converts the core dictionary and stores the result, so later reads
            // return the same instance.
            return _unknownJson ?: convertToPublic(
                coreFormElement.unknownJSON,
                JsonNullElementConverter()
            )
                .apply {
                    _unknownJson = this
                }
        }

    /**
     * Lazily filled on the first read of unsupportedJson, like the unknownJson cache.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * A dictionary of the properties that are defined in the API JSON format schema but not supported by the Runtime form API.
     */
    public val unsupportedJson: Map<String, Any>
        get() {
            return _unsupportedJson ?: convertToPublic(
                coreFormElement.unsupportedJSON,
                JsonNullElementConverter()
            ).apply {
                _unsupportedJson = this
            }
        }

    // listener to update the visibility value
    private val isVisibleChangedCallbackListener = CoreIsVisibleChangedCallbackListener { isVisible ->
        _isVisible.value = isVisible
    }

    /**
     * This must stay below the listener declaration: property initializers and init blocks run in
     * source order, so an earlier init would register a null listener.
     */
    init {
        // add the IsVisible change callback to update the flow value if changed
        coreFormElement.setIsVisibleChangedCallback(isVisibleChangedCallbackListener)
    }

    /**
     * Compares two FormElement object for equality.
     */
    override fun equals(other: Any?): Boolean =
        other is FormElement && this.coreFormElement == other.coreFormElement

    /**
     * Returns the hash code for this instance using Runtime Core's hash function.
     */
    override fun hashCode(): Int = coreFormElement.hash().toInt()

    /**
     * Dispatches to the subclass factory that matches the core element's type.
     */
    internal object Factory : FormElementFactory()
}
