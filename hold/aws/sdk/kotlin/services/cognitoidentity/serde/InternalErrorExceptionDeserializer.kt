/*
 * Fills the message of an InternalErrorException builder from a raw JSON error body. The caller
 * owns the builder and builds it later, and every key other than message is skipped.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.InternalErrorException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeInternalErrorExceptionError(builder: InternalErrorException.Builder, payload: ByteArray) {
    // The payload is parsed fresh here, so the caller passes the raw response bytes rather than a
    // deserializer that is already positioned.
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objectDescriptor = SdkObjectDescriptor {
        field(messageDescriptor)
    }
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
