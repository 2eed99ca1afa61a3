/*
 * Builds the JSON request body for deleting a user pool. The body is an object whose only possible
 * key is UserPoolId.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteUserPoolRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteUserPoolOperationBody(context: ExecutionContext, input: DeleteUserPoolRequest): ByteArray {
    val serializer = JsonSerializer()
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // A null userPoolId leaves the key out, which gives an empty JSON object rather than a
        // null value.
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // The bytes are taken after serializeStruct has finished, so the object is already closed.
    return serializer.toByteArray()
}
