/*
 * Writes a CompromisedCredentialsActionsType as a JSON object holding EventAction, the string
 * value of its enum.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CompromisedCredentialsActionsType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCompromisedCredentialsActionsTypeDocument(serializer: Serializer, input: CompromisedCredentialsActionsType) {
    val EVENT_ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventAction"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(EVENT_ACTION_DESCRIPTOR)
    }
    serializer.serializeStruct(objDescriptor) {
        // Unlike the optional members in the other serializers, eventAction has no null check, so
        // it is always written. Its value property supplies the string that the deserializer later
        // passes back to fromValue.
        field(EVENT_ACTION_DESCRIPTOR, input.eventAction.value)
    }
}
