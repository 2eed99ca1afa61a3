/*
 * Turns a DescribeIdentityProvider request into a JSON object body and returns its bytes. Two
 * string field descriptors name the JSON keys, and the object descriptor groups them.
 * serializeStruct then writes only the fields whose input value is non-null, so a request with
 * both properties null yields an empty object.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeIdentityProviderRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeIdentityProviderOperationBody(context: ExecutionContext, input: DescribeIdentityProviderRequest): ByteArray {
    val serializer = JsonSerializer()
    val PROVIDER_NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ProviderName"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(PROVIDER_NAME_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // For providerName "X" and a null userPoolId, the body is {"ProviderName":"X"}: the
        // UserPoolId key is left out rather than written as null.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.providerName?.let { field(PROVIDER_NAME_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    // The bytes are read only after serializeStruct has returned, so the object is complete.
    return serializer.toByteArray()
}
