/*
 * Turns a DescribeUserPoolDomain request into a JSON body that carries a single string key,
 * Domain. The key is written only when input.domain is non-null; otherwise the bytes encode an
 * empty object.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeUserPoolDomainRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeUserPoolDomainOperationBody(context: ExecutionContext, input: DescribeUserPoolDomainRequest): ByteArray {
    val serializer = JsonSerializer()
    val DOMAIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(DOMAIN_DESCRIPTOR)
    }

        // A domain of "d" produces {"Domain":"d"}, and a null domain produces {}.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.domain?.let { field(DOMAIN_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
