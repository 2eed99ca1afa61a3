/*
 * Builds the JSON request body for deleting an identity provider. ProviderName and UserPoolId are
 * written into a single object, and the encoded bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteIdentityProviderRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteIdentityProviderOperationBody(context: ExecutionContext, input: DeleteIdentityProviderRequest): ByteArray {
    val serializer = JsonSerializer()
    val ProviderNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ProviderName"))
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(ProviderNameDescriptor)
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // Each key is written only when its property is non-null. A request with both properties
        // null serializes to an empty object, not to keys with null values.
        input.providerName?.let { field(ProviderNameDescriptor, it) }
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // Reading the bytes after serializeStruct finishes means the closing brace is already
    // included.
    return serializer.toByteArray()
}
