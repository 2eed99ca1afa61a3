/*
 * Builds the JSON request body for deleting a group: GroupName and UserPoolId from the request
 * become keys of one object, and the serialized bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeleteGroupRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteGroupOperationBody(context: ExecutionContext, input: DeleteGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val GroupNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GroupName"))
    val UserPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val DESCRIPTOR = SdkObjectDescriptor.build {
        field(GroupNameDescriptor)
        field(UserPoolIdDescriptor)
    }
    serializer.serializeStruct(DESCRIPTOR) {
        // A null property is left out rather than written as a JSON null. For example, a request
        // with only userPoolId set produces an object that holds just the UserPoolId key.
        input.groupName?.let { field(GroupNameDescriptor, it) }
        input.userPoolId?.let { field(UserPoolIdDescriptor, it) }
    }
    // The bytes are taken only after serializeStruct has returned, so the object is already
    // closed.
    return serializer.toByteArray()
}
