/*
 * Reads a JSON object into a NewDeviceMetadataType. It copies the DeviceGroupKey and DeviceKey
 * strings into a builder and ignores any other key, then runs correctErrors on the builder and
 * builds it.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.NewDeviceMetadataType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeNewDeviceMetadataTypeDocument(deserializer: Deserializer): NewDeviceMetadataType {
    val builder = NewDeviceMetadataType.Builder()
    val deviceGroupKeyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceGroupKey"))
    val deviceKeyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceKey"))
    val descriptor = SdkObjectDescriptor.build {
        field(deviceGroupKeyDescriptor)
        field(deviceKeyDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            // Keys may arrive in any order. A key that appears twice keeps the later value because
            // the builder property is simply overwritten, and an absent key leaves its property
            // unset.
            when (findNextFieldIndex()) {
                deviceGroupKeyDescriptor.index -> builder.deviceGroupKey = deserializeString()
                deviceKeyDescriptor.index -> builder.deviceKey = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
