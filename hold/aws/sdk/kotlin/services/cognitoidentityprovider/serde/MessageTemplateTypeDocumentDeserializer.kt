/*
 * Reads a JSON object into a MessageTemplateType. The keys EmailMessage, EmailSubject and
 * SMSMessage are matched to string fields on a builder, and any other key is skipped. The builder
 * is built once the object ends. The Deserializer comes from the caller, so the same function
 * reads the object whether it is a whole document or nested in another.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.MessageTemplateType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMessageTemplateTypeDocument(deserializer: Deserializer): MessageTemplateType {
    val builder = MessageTemplateType.Builder()
    val emailMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EmailMessage"))
    val emailSubjectDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EmailSubject"))
    val smsMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SMSMessage"))
    val descriptor = SdkObjectDescriptor.build {
        field(emailMessageDescriptor)
        field(emailSubjectDescriptor)
        field(smsMessageDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            // For {"EmailSubject":"Hi","Foo":1} this loop sets emailSubject to "Hi", skips Foo,
            // then gets null and exits.
            when (findNextFieldIndex()) {
                emailMessageDescriptor.index -> builder.emailMessage = deserializeString()
                emailSubjectDescriptor.index -> builder.emailSubject = deserializeString()
                smsMessageDescriptor.index -> builder.smsMessage = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
