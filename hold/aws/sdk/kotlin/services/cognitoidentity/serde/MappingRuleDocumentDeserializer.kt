/*
 * Reads a JSON object into a MappingRule. Claim, RoleARN and Value are plain strings, while
 * MatchType is declared as an enum but read as a string and converted with
 * MappingRuleMatchType.fromValue. The loop assigns matched fields to a builder and skips the rest,
 * and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.MappingRule
import aws.sdk.kotlin.services.cognitoidentity.model.MappingRuleMatchType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMappingRuleDocument(deserializer: Deserializer): MappingRule {
    val builder = MappingRule.Builder()
    val ClaimDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Claim"))
    val MatchTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MatchType"))
    val RoleARNDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleARN"))
    val ValueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Value"))
    val objectDescriptor = SdkObjectDescriptor {
        field(ClaimDescriptor)
        field(MatchTypeDescriptor)
        field(RoleARNDescriptor)
        field(ValueDescriptor)
    }
    deserializer.deserializeStruct(objectDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ClaimDescriptor.index -> builder.claim = deserializeString()
                // The enum arrives as its JSON string, and fromValue maps that text to a
                // MappingRuleMatchType before it is stored.
                MatchTypeDescriptor.index -> builder.matchType = MappingRuleMatchType.fromValue(deserializeString())
                // The JSON key is RoleARN while the builder property is roleArn. Renaming either
                // side means updating this line and its descriptor together.
                RoleARNDescriptor.index -> builder.roleArn = deserializeString()
                ValueDescriptor.index -> builder.value = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
