/*
 * Writes a CustomSmsLambdaVersionConfigType as a JSON object with the LambdaArn and LambdaVersion
 * keys. These names must match the ones the matching deserializer expects.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomSmsLambdaVersionConfigType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeCustomSmsLambdaVersionConfigTypeDocument(serializer: Serializer, input: CustomSmsLambdaVersionConfigType) {
    val LambdaArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LambdaArn"))
    val LambdaVersionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LambdaVersion"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(LambdaArnDescriptor)
        field(LambdaVersionDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // The enum goes out as its value string and the ARN as a plain string. Key order differs
        // from the descriptor order, but a reader that looks keys up by name, as the deserializer
        // does, ignores order.
        field(LambdaVersionDescriptor, input.lambdaVersion.value)
        field(LambdaArnDescriptor, input.lambdaArn)
    }
}
