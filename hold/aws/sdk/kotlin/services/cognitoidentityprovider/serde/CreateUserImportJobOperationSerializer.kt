/*
 * Produces the JSON body for a CreateUserImportJobRequest, writing its CloudWatchLogsRoleArn,
 * JobName and UserPoolId members. Each call builds its own serializer and descriptors, writes one
 * object and returns the encoded bytes. Nothing is shared between calls.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateUserImportJobRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateUserImportJobOperationBody(context: ExecutionContext, input: CreateUserImportJobRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLOUD_WATCH_LOGS_ROLE_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsRoleArn"))
    val JOB_NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobName"))
    val USER_POOL_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserPoolId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(CLOUD_WATCH_LOGS_ROLE_ARN_DESCRIPTOR)
        field(JOB_NAME_DESCRIPTOR)
        field(USER_POOL_ID_DESCRIPTOR)
    }
    // Null properties are left out of the object. A request with only jobName set therefore
    // serializes to an object with the single key JobName.
    serializer.serializeStruct(objDescriptor) {
        input.cloudWatchLogsRoleArn?.let { field(CLOUD_WATCH_LOGS_ROLE_ARN_DESCRIPTOR, it) }
        input.jobName?.let { field(JOB_NAME_DESCRIPTOR, it) }
        input.userPoolId?.let { field(USER_POOL_ID_DESCRIPTOR, it) }
    }
    // toByteArray is called only after the struct block has finished, so the returned bytes
    // include the whole object.
    return serializer.toByteArray()
}
