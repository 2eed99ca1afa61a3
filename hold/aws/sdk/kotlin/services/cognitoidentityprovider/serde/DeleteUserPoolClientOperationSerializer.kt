/*
 * Builds the JSON request body for deleting a user pool client. ClientId and UserPoolId become
 * keys of one object, and the serialized bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteUserPoolClientRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteUserPoolClientOperationBody(context: ExecutionContext, input: DeleteUserPoolClientRequest): ByteArray {
    val serializer = JsonSerializer()
    val ClientIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientId"))
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(ClientIdDescriptor)
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // Only non-null properties are written. A request with clientId null and userPoolId set
        // gives an object holding just UserPoolId.
        input.clientId?.let { field(ClientIdDescriptor, it) }
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // The bytes are taken after serializeStruct returns, so the object is complete.
    return serializer.toByteArray()
}
