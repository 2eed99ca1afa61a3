/*
 * Writes a CustomEmailLambdaVersionConfigType as a JSON object with the LambdaArn and
 * LambdaVersion keys. It uses the same JSON names that the matching deserializer looks for.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomEmailLambdaVersionConfigType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeCustomEmailLambdaVersionConfigTypeDocument(serializer: Serializer, input: CustomEmailLambdaVersionConfigType) {
    val LambdaArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LambdaArn"))
    val LambdaVersionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LambdaVersion"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(LambdaArnDescriptor)
        field(LambdaVersionDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // The enum is written as its value string, the form the deserializer passes to fromValue.
        // LambdaVersion is written before LambdaArn, which doesn't matter to a reader that matches
        // keys by name, as the deserializer does.
        field(LambdaVersionDescriptor, input.lambdaVersion.value)
        field(LambdaArnDescriptor, input.lambdaArn)
    }
}
