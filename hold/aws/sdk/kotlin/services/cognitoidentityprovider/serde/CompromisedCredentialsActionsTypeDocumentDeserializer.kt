/*
 * Reads a JSON object into a CompromisedCredentialsActionsType, turning its EventAction string
 * into a CompromisedCredentialsEventActionType. A descriptor with one field drives a loop that
 * fills a builder. Once the object has ended, the builder goes through correctErrors and is then
 * built. The matching serializer writes the same EventAction name, so the two agree on the JSON
 * shape.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CompromisedCredentialsActionsType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CompromisedCredentialsEventActionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCompromisedCredentialsActionsTypeDocument(deserializer: Deserializer): CompromisedCredentialsActionsType {
    val builder = CompromisedCredentialsActionsType.Builder()
    val EVENT_ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventAction"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(EVENT_ACTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The field is declared as SerialKind.Enum but read as a plain string. fromValue
                // then maps that text, so the string in the JSON alone decides which enum entry is
                // stored.
                EVENT_ACTION_DESCRIPTOR.index -> builder.eventAction = deserializeString().let { CompromisedCredentialsEventActionType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
