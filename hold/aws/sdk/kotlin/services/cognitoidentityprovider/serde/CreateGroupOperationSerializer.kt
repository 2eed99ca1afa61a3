/*
 * Turns a CreateGroupRequest into the JSON request body for the group-creation call. Each call
 * creates a new JsonSerializer, and five field descriptors name the members. Every non-null
 * property is written as one member, and then the buffer is returned as bytes.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateGroupRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateGroupOperationBody(context: ExecutionContext, input: CreateGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val GROUP_NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GroupName"))
    // Precedence is declared as an integer kind, so it is written as a JSON number rather than a
    // quoted string.
    val PRECEDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Precedence"))
    val ROLE_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(GROUP_NAME_DESCRIPTOR)
        field(PRECEDENCE_DESCRIPTOR)
        field(ROLE_ARN_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }
    // Members are written in this order, and only when their property is set. A request with just
    // groupName and userPoolId set produces an object with exactly those two keys. Unset values
    // never appear as null.
    serializer.serializeStruct(objDescriptor) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.groupName?.let { field(GROUP_NAME_DESCRIPTOR, it) }
        input.precedence?.let { field(PRECEDENCE_DESCRIPTOR, it) }
        input.roleArn?.let { field(ROLE_ARN_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
    }
    // The bytes are taken after serializeStruct returns, so they hold the finished object.
    return serializer.toByteArray()
}
