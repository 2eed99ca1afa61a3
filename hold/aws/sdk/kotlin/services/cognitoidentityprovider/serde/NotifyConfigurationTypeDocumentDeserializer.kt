/*
 * Reads a JSON object into a NotifyConfigurationType. The From, ReplyTo and SourceArn keys are
 * plain strings. BlockEmail, MfaEmail and NoActionEmail are nested objects, each read by
 * deserializeNotifyEmailTypeDocument and stored in the builder. Unknown keys are skipped, and
 * after the outer object ends the builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.NotifyConfigurationType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeNotifyConfigurationTypeDocument(deserializer: Deserializer): NotifyConfigurationType {
    val builder = NotifyConfigurationType.Builder()
    // SerialKind.Struct declares the three email fields as nested objects rather than scalars, so
    // their values are read by a separate function instead of a scalar reader.
    val blockEmailDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("BlockEmail"))
    val fromDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("From"))
    val mfaEmailDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MfaEmail"))
    val noActionEmailDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("NoActionEmail"))
    val replyToDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ReplyTo"))
    val sourceArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceArn"))
    val descriptor = SdkObjectDescriptor.build {
        field(blockEmailDescriptor)
        field(fromDescriptor)
        field(mfaEmailDescriptor)
        field(noActionEmailDescriptor)
        field(replyToDescriptor)
        field(sourceArnDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The outer deserializer, not the struct reader in scope, is passed on, so the
                // nested read continues from the stream position just after the BlockEmail key.
                // The same call serves MfaEmail and NoActionEmail below.
                blockEmailDescriptor.index -> builder.blockEmail = deserializeNotifyEmailTypeDocument(deserializer)
                fromDescriptor.index -> builder.from = deserializeString()
                mfaEmailDescriptor.index -> builder.mfaEmail = deserializeNotifyEmailTypeDocument(deserializer)
                noActionEmailDescriptor.index -> builder.noActionEmail = deserializeNotifyEmailTypeDocument(deserializer)
                replyToDescriptor.index -> builder.replyTo = deserializeString()
                sourceArnDescriptor.index -> builder.sourceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
