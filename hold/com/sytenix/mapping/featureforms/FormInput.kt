package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormInput

/**
 * A base class for a form input in a feature form.
 */
public sealed class FormInput(
    internal val coreFormInput: CoreFormInput
) {

    /**
     * Converted on every read; this throws if the core input type has no public mapping.
     */
    internal val objectType: FormInputType
        get() = FormInputType.Factory.convertToPublic(coreFormInput.objectType)

    /**
     * Null until unknownJson is first read, then holds the converted map so it is not rebuilt.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * A dictionary of the properties that are not defined in the API JSON format schema.
     */
    public val unknownJson: Map<String, Any>
        get() = _unknownJson ?: convertToPublic(coreFormInput.unknownJSON, JsonNullElementConverter())
            .apply {
                _unknownJson = this
            }


    /**
     * Null until unsupportedJson is first read, then reused on every later read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * A dictionary of the properties that are defined in the API JSON format schema but not supported
     * by the Runtime form API.
     */
    public val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: convertToPublic(coreFormInput.unsupportedJSON, JsonNullElementConverter())
            .apply {
                _unsupportedJson = this
            }

    /**
     * Builds the matching FormInput subclass from a core input.
     */
    internal object Factory : FormInputFactory()
}
