/*
 * Reads one JSON object into an IdentityPoolShortDescription. Two string fields, IdentityPoolId
 * and IdentityPoolName, are registered in an object descriptor and matched by index in a loop.
 * Each match is copied into a builder, which is finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.IdentityPoolShortDescription
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeIdentityPoolShortDescriptionDocument(deserializer: Deserializer): IdentityPoolShortDescription {
    val builder = IdentityPoolShortDescription.Builder()
    val IdentityPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    val IdentityPoolNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolName"))
    val objectDescriptor = SdkObjectDescriptor {
        field(IdentityPoolIdDescriptor)
        field(IdentityPoolNameDescriptor)
    }
    deserializer.deserializeStruct(objectDescriptor) {
        loop@while (true) {
            // Null marks the end of the object, and any unknown key has its value skipped. A
            // repeated key overwrites the earlier value, so IdentityPoolName "a" then "b" leaves
            // "b".
            when (findNextFieldIndex()) {
                IdentityPoolIdDescriptor.index -> builder.identityPoolId = deserializeString()
                IdentityPoolNameDescriptor.index -> builder.identityPoolName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
