/*
 * Turns a DescribeUserPool request into a JSON body with one string key, UserPoolId, and returns
 * its bytes. A null userPoolId leaves the key out, so the body is an empty object.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeUserPoolRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeUserPoolOperationBody(context: ExecutionContext, input: DescribeUserPoolRequest): ByteArray {
    val serializer = JsonSerializer()
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // A userPoolId of "p" is serialized as {"UserPoolId":"p"}.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
