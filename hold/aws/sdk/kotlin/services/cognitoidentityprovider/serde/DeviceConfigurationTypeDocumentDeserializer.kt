/*
 * Builds a DeviceConfigurationType from a JSON object read through the given Deserializer. Two
 * boolean field descriptors are registered in an object descriptor. deserializeStruct then walks
 * the object's fields, and each recognized key sets the matching builder property. Once the object
 * is exhausted, the builder is corrected and built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeviceConfigurationType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDeviceConfigurationTypeDocument(deserializer: Deserializer): DeviceConfigurationType {
    val builder = DeviceConfigurationType.Builder()
    val CHALLENGE_REQUIRED_ON_NEW_DEVICE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ChallengeRequiredOnNewDevice"))
    val DEVICE_ONLY_REMEMBERED_ON_USER_PROMPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("DeviceOnlyRememberedOnUserPrompt"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(CHALLENGE_REQUIRED_ON_NEW_DEVICE_DESCRIPTOR)
        field(DEVICE_ONLY_REMEMBERED_ON_USER_PROMPT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR_0) {
        while (true) {
            // findNextFieldIndex returns the index of the next recognized field and null when the
            // object ends. Any other key falls to skipValue, which discards its value so reading
            // can go on. For example, {"ChallengeRequiredOnNewDevice":true,"Extra":1} sets only
            // challengeRequiredOnNewDevice.
            when (findNextFieldIndex()) {
                CHALLENGE_REQUIRED_ON_NEW_DEVICE_DESCRIPTOR.index -> builder.apply {  challengeRequiredOnNewDevice = deserializeBoolean()  }
                DEVICE_ONLY_REMEMBERED_ON_USER_PROMPT_DESCRIPTOR.index -> builder.apply {  deviceOnlyRememberedOnUserPrompt = deserializeBoolean()  }
                null -> break
                else -> skipValue()
            }
        }
    }
    // This runs after the loop so it sees every property that was read. Properties missing from
    // the JSON are never assigned here.
    builder.correctErrors()
    return builder.build()
}
