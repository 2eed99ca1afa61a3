/*
 * Turns a DescribeUserPoolClient request into a JSON object with the keys ClientId and UserPoolId
 * and returns the encoded bytes. Descriptors are built inside the function on every call and are
 * registered in the object descriptor before serializeStruct runs.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeUserPoolClientRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeUserPoolClientOperationBody(context: ExecutionContext, input: DescribeUserPoolClientRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENT_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientId"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(CLIENT_ID_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // A null property is omitted instead of being written as null. When both properties are
        // null, the body is just {}.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.clientId?.let { field(CLIENT_ID_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
