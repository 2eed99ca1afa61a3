/*
 * Reads a JSON object into a CustomDomainConfigType, storing its CertificateArn string on a
 * builder and skipping every other member. The loop runs until findNextFieldIndex reports the end
 * with null. After that, correctErrors runs on the builder and build produces the result.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CustomDomainConfigType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCustomDomainConfigTypeDocument(deserializer: Deserializer): CustomDomainConfigType {
    val builder = CustomDomainConfigType.Builder()
    val CERTIFICATE_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CertificateArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(CERTIFICATE_ARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // An empty object {} never reaches this branch, so certificateArn keeps whatever
                // value the new builder started with.
                CERTIFICATE_ARN_DESCRIPTOR.index -> builder.certificateArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
