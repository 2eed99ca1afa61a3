/*
 * Reads a JSON object into a CompromisedCredentialsRiskConfigurationType with two members:
 * Actions, a nested object handed to the actions-type reader, and EventFilter, an array of enum
 * strings. The loop dispatches on field index, and both the nested reader and the list reader pull
 * from the same deserializer. After the object ends, the builder is corrected and built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CompromisedCredentialsRiskConfigurationType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.EventFilterType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCompromisedCredentialsRiskConfigurationTypeDocument(deserializer: Deserializer): CompromisedCredentialsRiskConfigurationType {
    val builder = CompromisedCredentialsRiskConfigurationType.Builder()
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Actions"))
    val EVENT_FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventFilter"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(EVENT_FILTER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read through the outer deserializer, so the whole Actions
                // value must be consumed before this loop asks for the next field.
                ACTIONS_DESCRIPTOR.index -> builder.actions = deserializeCompromisedCredentialsActionsTypeDocument(deserializer)
                // Each element that has a value is mapped through EventFilterType.fromValue. An
                // array of two strings and one null therefore yields a two-element list.
                EVENT_FILTER_DESCRIPTOR.index -> builder.eventFilter = deserializer.deserializeList(EVENT_FILTER_DESCRIPTOR) {
                    val col0 = mutableListOf<EventFilterType>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            col0.add(deserializeString().let { EventFilterType.fromValue(it) })
                        } else {
                            // Consumes the null token so that the next hasNextElement call starts
                            // at the following element. Null entries never reach the list.
                            deserializeNull()
                        }
                    }
                    // A new list is built each time an EventFilter member appears, so a repeated
                    // key replaces the earlier list instead of adding to it.
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
