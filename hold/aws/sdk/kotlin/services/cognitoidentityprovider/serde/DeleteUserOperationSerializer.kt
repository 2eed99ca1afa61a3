/*
 * Builds the JSON request body for deleting a user. The body is an object whose only possible key
 * is AccessToken.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteUserRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteUserOperationBody(context: ExecutionContext, input: DeleteUserRequest): ByteArray {
    val serializer = JsonSerializer()
    val AccessTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessToken"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(AccessTokenDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // When accessToken is null the key is omitted, and the body is then an empty JSON object
        // rather than one holding a null value.
        input.accessToken?.let { field(AccessTokenDescriptor, it) }
    }
    // The bytes are read after the struct block ends, once the object is closed.
    return serializer.toByteArray()
}
