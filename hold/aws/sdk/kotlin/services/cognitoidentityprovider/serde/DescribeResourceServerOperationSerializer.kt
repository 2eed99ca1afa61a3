/*
 * Turns a DescribeResourceServer request into a JSON object with the keys Identifier and
 * UserPoolId and returns the encoded bytes. Each descriptor is registered in OBJ_DESCRIPTOR_0
 * before serializeStruct writes anything, and a null property contributes no key at all.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeResourceServerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeResourceServerOperationBody(context: ExecutionContext, input: DescribeResourceServerRequest): ByteArray {
    val serializer = JsonSerializer()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(IDENTIFIER_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // Keys are emitted in the order of these calls. An input with identifier "a" and
        // userPoolId "p" gives {"Identifier":"a","UserPoolId":"p"}.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
