/*
 * Maps core form element type values to a closed set of public singleton objects, each keeping the
 * core value it stands for. The nested Factory performs the core-to-public direction, which
 * FormElement.objectType relies on.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormElementType

/**
 * The types of objects that a FormElement could be.
 */
public sealed class FormElementType(internal val coreFormElementType: CoreFormElementType) {

    /**
     * The AttachmentsFormElement type.
     */
    public object AttachmentsFormElement : FormElementType(CoreFormElementType.ATTACHMENTSFORMELEMENT)

    /**
     * The FieldFormElement type.
     */
    public object FieldFormElement : FormElementType(CoreFormElementType.FIELDFORMELEMENT)

    /**
     * The GroupFormElement type.
     */
    public object GroupFormElement : FormElementType(CoreFormElementType.GROUPFORMELEMENT)

    /**
     * The TextFormElement type.
     */
    public object TextFormElement : FormElementType(CoreFormElementType.TEXTFORMELEMENT)

    /**
     * The UnsupportedFormElement type.
     */
    public object UnsupportedFormElement : FormElementType(CoreFormElementType.UNSUPPORTEDFORMELEMENT)

    /**
     * Every call with the same tag returns the same singleton, so callers can compare results by
     * identity.
     */
    internal object Factory {
        /**
         * An unmatched core value throws IllegalArgumentException, whereas FormElementFactory
         * returns null for a tag it has no branch for.
         */
        fun convertToPublic(coreFormElementType: CoreFormElementType): FormElementType {
            return when (coreFormElementType) {
                CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement
                CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement
                CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement
                CoreFormElementType.TEXTFORMELEMENT -> TextFormElement
                CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement
                else -> throw IllegalArgumentException("Could not convert internal CoreFormElementType " +
                        "enum value to public type.")
            }
        }
    }
}
