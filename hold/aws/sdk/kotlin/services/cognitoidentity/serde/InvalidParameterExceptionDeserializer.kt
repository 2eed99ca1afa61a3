/*
 * Copies the message string from a JSON error payload into an InvalidParameterException builder
 * that the caller supplies and later builds.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.InvalidParameterException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeInvalidParameterExceptionError(builder: InvalidParameterException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objectDescriptor = SdkObjectDescriptor {
        field(messageDescriptor)
    }
    // The loop stops only when findNextFieldIndex returns null at the object's end. Unknown keys
    // are skipped, and if message appears twice the second value wins.
    deserializer.deserializeStruct(objectDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
