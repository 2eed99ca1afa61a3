/*
 * Reads a JSON object into a NumberAttributeConstraintsType. It copies MaxValue and MinValue into
 * a builder, skips other keys, and builds after correctErrors.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.NumberAttributeConstraintsType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeNumberAttributeConstraintsTypeDocument(deserializer: Deserializer): NumberAttributeConstraintsType {
    val builder = NumberAttributeConstraintsType.Builder()
    // Both bounds are declared as strings and read with deserializeString, so
    // {"MinValue":"1","MaxValue":"10"} yields the text values "1" and "10"; the builder never
    // holds parsed numbers here.
    val maxValueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MaxValue"))
    val minValueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MinValue"))
    val descriptor = SdkObjectDescriptor.build {
        field(maxValueDescriptor)
        field(minValueDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                maxValueDescriptor.index -> builder.maxValue = deserializeString()
                minValueDescriptor.index -> builder.minValue = deserializeString()
                // A null from findNextFieldIndex ends the object, so an empty object {} reaches
                // build with both bounds unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
