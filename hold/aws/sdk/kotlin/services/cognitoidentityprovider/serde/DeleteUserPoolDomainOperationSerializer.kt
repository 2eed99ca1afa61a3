/*
 * Builds the JSON request body for deleting a user pool domain. Domain and UserPoolId are written
 * into one object, which is returned as bytes.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteUserPoolDomainRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteUserPoolDomainOperationBody(context: ExecutionContext, input: DeleteUserPoolDomainRequest): ByteArray {
    val serializer = JsonSerializer()
    val DomainDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(DomainDescriptor)
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // A null property produces no key at all. With both properties set, the object carries
        // both keys in the order they are written here.
        input.domain?.let { field(DomainDescriptor, it) }
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // The bytes are read only once the struct block has closed the object.
    return serializer.toByteArray()
}
