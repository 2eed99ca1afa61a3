/*
 * Reads one JSON object into a CustomSmsLambdaVersionConfigType. Keys are matched to the LambdaArn
 * and LambdaVersion descriptors, the values are collected in a builder, and the builder is built
 * once the object has been read to its end.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomSmsLambdaVersionConfigType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomSmsSenderLambdaVersionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeCustomSmsLambdaVersionConfigTypeDocument(deserializer: Deserializer): CustomSmsLambdaVersionConfigType {
    val builder = CustomSmsLambdaVersionConfigType.Builder()
    val LambdaArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LambdaArn"))
    val LambdaVersionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LambdaVersion"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(LambdaArnDescriptor)
        field(LambdaVersionDescriptor)
    }
    // Each pass of the loop asks for the next key's descriptor index. The loop ends on null, the
    // end of the object, and unknown keys are skipped so that parsing continues.
    deserializer.deserializeStruct(DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                LambdaArnDescriptor.index -> builder.lambdaArn = deserializeString()
                // The JSON string is mapped to CustomSmsSenderLambdaVersionType through fromValue.
                LambdaVersionDescriptor.index -> builder.lambdaVersion = CustomSmsSenderLambdaVersionType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields missing from the document stay unset in the builder; correctErrors runs on it first,
    // and then build produces the result.
    return builder.correctErrors()
    .build()
}
