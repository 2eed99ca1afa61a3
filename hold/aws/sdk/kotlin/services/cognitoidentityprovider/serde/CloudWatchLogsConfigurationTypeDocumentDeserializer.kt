/*
 * Reads a JSON object into a CloudWatchLogsConfigurationType by matching each member name against
 * a descriptor with one field, filling a builder, and building the value once the object ends. The
 * descriptor is created again on every call.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CloudWatchLogsConfigurationType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCloudWatchLogsConfigurationTypeDocument(deserializer: Deserializer): CloudWatchLogsConfigurationType {
    val builder = CloudWatchLogsConfigurationType.Builder()
    val LOG_GROUP_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LogGroupArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(LOG_GROUP_ARN_DESCRIPTOR)
    }
    // Each pass asks for the next field's index. A match on LogGroupArn stores the string, any
    // other member is skipped with skipValue, and a null index means the object has closed, which
    // ends the loop.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LOG_GROUP_ARN_DESCRIPTOR.index -> builder.logGroupArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs only after every member has been read, so an absent LogGroupArn leaves the builder's
    // property untouched up to this point.
    builder.correctErrors()
    return builder.build()
}
