/*
 * Writes a NumberAttributeConstraintsType as a JSON object with MaxValue and MinValue string
 * fields, the key names its deserializer reads.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.NumberAttributeConstraintsType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeNumberAttributeConstraintsTypeDocument(serializer: Serializer, input: NumberAttributeConstraintsType) {
    val maxValueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MaxValue"))
    val minValueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MinValue"))
    val structDescriptor = SdkObjectDescriptor.build {
        field(maxValueDescriptor)
        field(minValueDescriptor)
    }

    serializer.serializeStruct(structDescriptor) {
        // Each bound is written only when non-null, with MinValue first. With only maxValue set to
        // "10" the output is {"MaxValue":"10"}, and with neither set it is an empty object.
        input.minValue?.let { field(minValueDescriptor, it) }
        input.maxValue?.let { field(maxValueDescriptor, it) }
    }
}
