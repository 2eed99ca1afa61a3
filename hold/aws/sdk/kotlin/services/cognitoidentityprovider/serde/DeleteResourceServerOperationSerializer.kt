/*
 * Builds the JSON request body for deleting a resource server. Identifier and UserPoolId are
 * written as keys of one object, and the bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteResourceServerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteResourceServerOperationBody(context: ExecutionContext, input: DeleteResourceServerRequest): ByteArray {
    val serializer = JsonSerializer()
    val IdentifierDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(IdentifierDescriptor)
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // Null properties are skipped, so for example a request with identifier set and userPoolId
        // null yields an object with the Identifier key alone.
        input.identifier?.let { field(IdentifierDescriptor, it) }
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // serializeStruct has closed the object by this point, so the returned bytes hold complete
    // JSON.
    return serializer.toByteArray()
}
