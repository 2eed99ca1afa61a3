/*
 * Turns a DescribeUserImportJob request into a JSON object holding JobId and UserPoolId and
 * returns its bytes. The descriptors supply the key names, serializeStruct writes the object, and
 * toByteArray yields the finished body.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeUserImportJobRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeUserImportJobOperationBody(context: ExecutionContext, input: DescribeUserImportJobRequest): ByteArray {
    val serializer = JsonSerializer()
    val JOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobId"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(JOB_ID_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }

        // Each property is written only when non-null. With jobId "j" and a null userPoolId, the
        // result is {"JobId":"j"}.
        serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
            input.jobId?.let { field(JOB_ID_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
