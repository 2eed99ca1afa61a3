/*
 * Builds the JSON request body for ListIdentities. Four descriptors name the members HideDisabled,
 * IdentityPoolId, MaxResults and NextToken with their serial kinds, and the object descriptor
 * groups them. serializeStruct then writes each non-null request property, and the serializer's
 * bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.ListIdentitiesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListIdentitiesOperationBody(context: ExecutionContext, input: ListIdentitiesRequest): ByteArray {
    val serializer = JsonSerializer()
    val HideDisabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("HideDisabled"))
    val IdentityPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    val MaxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val objectDescriptor = SdkObjectDescriptor {
        field(HideDisabledDescriptor)
        field(IdentityPoolIdDescriptor)
        field(MaxResultsDescriptor)
        field(NextTokenDescriptor)
    }
    // Null properties are omitted rather than written as JSON null, and members appear in the
    // order of these calls. For example, setting identityPoolId and maxResults = 60 and leaving
    // the rest null gives an object with just IdentityPoolId and MaxResults.
    serializer.serializeStruct(objectDescriptor) {
        input.hideDisabled?.let { field(HideDisabledDescriptor, it) }
        input.identityPoolId?.let { field(IdentityPoolIdDescriptor, it) }
        input.maxResults?.let { field(MaxResultsDescriptor, it) }
        input.nextToken?.let { field(NextTokenDescriptor, it) }
    }
    return serializer.toByteArray()
}
