/*
 * Reads a JSON object into a PasswordPolicyType that mixes integer fields (MinimumLength,
 * PasswordHistorySize, TemporaryPasswordValidityDays) with four boolean Require flags. Each
 * recognized key is read with the reader matching its declared kind and stored in a builder. Other
 * keys are skipped, and once the object ends the builder is finished with correctErrors and built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.PasswordPolicyType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePasswordPolicyTypeDocument(deserializer: Deserializer): PasswordPolicyType {
    val builder = PasswordPolicyType.Builder()
    // The SerialKind of each descriptor must agree with the reader used in the loop below: Integer
    // fields use deserializeInt and Boolean fields use deserializeBoolean.
    val minimumLengthDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MinimumLength"))
    val passwordHistorySizeDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("PasswordHistorySize"))
    val requireLowercaseDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireLowercase"))
    val requireNumbersDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireNumbers"))
    val requireSymbolsDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireSymbols"))
    val requireUppercaseDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireUppercase"))
    val temporaryPasswordValidityDaysDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TemporaryPasswordValidityDays"))
    // A new field needs its descriptor above, a field() entry in this block and a matching when
    // branch in the loop.
    val descriptor = SdkObjectDescriptor.build {
        field(minimumLengthDescriptor)
        field(passwordHistorySizeDescriptor)
        field(requireLowercaseDescriptor)
        field(requireNumbersDescriptor)
        field(requireSymbolsDescriptor)
        field(requireUppercaseDescriptor)
        field(temporaryPasswordValidityDaysDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            // For {"MinimumLength":8,"RequireNumbers":true,"Extra":0} this loop sets minimumLength
            // to 8 and requireNumbers to true and skips Extra. The other five properties stay
            // unset for correctErrors and build.
            when (findNextFieldIndex()) {
                minimumLengthDescriptor.index -> builder.minimumLength = deserializeInt()
                passwordHistorySizeDescriptor.index -> builder.passwordHistorySize = deserializeInt()
                requireLowercaseDescriptor.index -> builder.requireLowercase = deserializeBoolean()
                requireNumbersDescriptor.index -> builder.requireNumbers = deserializeBoolean()
                requireSymbolsDescriptor.index -> builder.requireSymbols = deserializeBoolean()
                requireUppercaseDescriptor.index -> builder.requireUppercase = deserializeBoolean()
                temporaryPasswordValidityDaysDescriptor.index -> builder.temporaryPasswordValidityDays = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
