/*
 * Writes a CloudWatchLogsConfigurationType as a JSON object whose only possible member is
 * LogGroupArn. The function returns nothing, so the caller collects the output from the same
 * serializer it passed in.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CloudWatchLogsConfigurationType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCloudWatchLogsConfigurationTypeDocument(serializer: Serializer, input: CloudWatchLogsConfigurationType) {
    val LOG_GROUP_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LogGroupArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(LOG_GROUP_ARN_DESCRIPTOR)
    }
    serializer.serializeStruct(objDescriptor) {
        // A null logGroupArn writes no member at all, so a value with no ARN becomes an object
        // with no keys rather than one holding a JSON null.
        input.logGroupArn?.let { field(LOG_GROUP_ARN_DESCRIPTOR, it) }
    }
}
