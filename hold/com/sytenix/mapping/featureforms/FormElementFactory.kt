/*
 * Wraps a core form element in its public subclass by reading the core object's type tag and
 * passing the downcast object to the matching subclass factory. A null input gives null, and so
 * does a tag with no branch. Each branch casts to the tag's core subclass, so a core object whose
 * class disagrees with its tag throws ClassCastException.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreFormElementType
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to create [FormElement] objects.
 */
internal open class FormElementFactory : ArcGISFactory<CoreFormElement, FormElement>() {
    override fun convertToPublic(coreObject: CoreFormElement?): FormElement? =
        coreObject?.let {
            when (coreObject.objectType) {
                CoreFormElementType.ATTACHMENTSFORMELEMENT -> {
                    // The non-null assertion means a non-null core object never quietly maps to
                    // null here: a null result from the subclass factory throws
                    // NullPointerException instead.
                    AttachmentsFormElement.Factory.convertToPublic(coreObject as CoreAttachmentsFormElement)!!
                }
                CoreFormElementType.FIELDFORMELEMENT -> {
                    FieldFormElement.Factory.convertToPublic(coreObject as CoreFieldFormElement)!!
                }
                CoreFormElementType.GROUPFORMELEMENT -> {
                    GroupFormElement.Factory.convertToPublic(coreObject as CoreGroupFormElement)!!
                }
                CoreFormElementType.TEXTFORMELEMENT -> {
                    TextFormElement.Factory.convertToPublic(coreObject as CoreTextFormElement)!!
                }
                CoreFormElementType.UNSUPPORTEDFORMELEMENT -> {
                    UnsupportedFormElement.Factory.convertToPublic(coreObject as CoreUnsupportedFormElement)!!
                }
                else -> null
            }

        }

}
