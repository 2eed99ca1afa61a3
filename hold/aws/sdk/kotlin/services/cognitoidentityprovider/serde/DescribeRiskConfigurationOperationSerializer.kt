/*
 * Turns a DescribeRiskConfiguration request into a JSON body with the keys ClientId and
 * UserPoolId. A fresh JsonSerializer is created per call, so nothing is shared between requests.
 * Fields whose input value is null are skipped by the ?.let guards.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeRiskConfigurationRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeRiskConfigurationOperationBody(context: ExecutionContext, input: DescribeRiskConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENT_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientId"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(CLIENT_ID_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // If only userPoolId is set, for example to "p", the output is {"UserPoolId":"p"}. No
        // ClientId key appears because the null value never reaches field().
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.clientId?.let { field(CLIENT_ID_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
