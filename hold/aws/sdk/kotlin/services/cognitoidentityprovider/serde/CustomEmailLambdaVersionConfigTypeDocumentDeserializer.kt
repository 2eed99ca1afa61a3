/*
 * Reads one JSON object into a CustomEmailLambdaVersionConfigType. Two field descriptors are
 * registered in an object descriptor, and the deserializer walks the object's keys and matches
 * each key to a descriptor. Matched values are stored in a builder, which is built only after the
 * whole object has been consumed.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomEmailLambdaVersionConfigType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomEmailSenderLambdaVersionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeCustomEmailLambdaVersionConfigTypeDocument(deserializer: Deserializer): CustomEmailLambdaVersionConfigType {
    val builder = CustomEmailLambdaVersionConfigType.Builder()
    val LambdaArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LambdaArn"))
    val LambdaVersionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LambdaVersion"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(LambdaArnDescriptor)
        field(LambdaVersionDescriptor)
    }
    // findNextFieldIndex returns the index a descriptor got when it was registered in DESCRIPTOR,
    // null when the object ends, and some other value for unregistered keys; those are skipped so
    // extra keys don't stop parsing.
    deserializer.deserializeStruct(DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                LambdaArnDescriptor.index -> builder.lambdaArn = deserializeString()
                // The version arrives as a JSON string and is turned into the enum by fromValue.
                LambdaVersionDescriptor.index -> builder.lambdaVersion = CustomEmailSenderLambdaVersionType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder only holds the keys that were present, and correctErrors is applied to it before
    // build produces the result.
    return builder.correctErrors()
    .build()
}
