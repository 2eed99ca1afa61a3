/*
 * Writes a DeviceSecretVerifierConfigType as a JSON object into a Serializer supplied by the
 * caller, so the object can be nested inside a larger body. The function returns nothing, which
 * leaves the caller owning the serializer and responsible for producing the bytes. Null properties
 * are omitted.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeviceSecretVerifierConfigType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeDeviceSecretVerifierConfigTypeDocument(serializer: Serializer, input: DeviceSecretVerifierConfigType) {
    val PASSWORD_VERIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PasswordVerifier"))
    val SALT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Salt"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(PASSWORD_VERIFIER_DESCRIPTOR)
        field(SALT_DESCRIPTOR)
    }
    // With salt "s" and passwordVerifier null, this writes {"Salt":"s"} into the enclosing
    // serializer.
    serializer.serializeStruct(OBJ_DESCRIPTOR_0) {
        input.passwordVerifier?.let { field(PASSWORD_VERIFIER_DESCRIPTOR, it) }
        input.salt?.let { field(SALT_DESCRIPTOR, it) }
    }
}
