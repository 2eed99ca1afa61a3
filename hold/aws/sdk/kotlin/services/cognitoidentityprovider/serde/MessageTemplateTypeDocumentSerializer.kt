/*
 * Writes a MessageTemplateType as a JSON object keyed EmailMessage, EmailSubject and SMSMessage,
 * the same names the matching deserializer reads, so a written value reads back into the same
 * fields.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.MessageTemplateType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeMessageTemplateTypeDocument(serializer: Serializer, input: MessageTemplateType) {
    val emailMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EmailMessage"))
    val emailSubjectDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EmailSubject"))
    val smsMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SMSMessage"))
    val structDescriptor = SdkObjectDescriptor.build {
        field(emailMessageDescriptor)
        field(emailSubjectDescriptor)
        field(smsMessageDescriptor)
    }

    serializer.serializeStruct(structDescriptor) {
        // Null properties are left out rather than written as null. Fields come out in SMSMessage,
        // EmailMessage, EmailSubject order, which differs from the descriptor order, and readers
        // match keys by name.
        input.smsMessage?.let { field(smsMessageDescriptor, it) }
        input.emailMessage?.let { field(emailMessageDescriptor, it) }
        input.emailSubject?.let { field(emailSubjectDescriptor, it) }
    }
}
