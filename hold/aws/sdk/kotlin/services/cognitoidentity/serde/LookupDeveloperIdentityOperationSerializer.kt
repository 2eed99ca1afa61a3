/*
 * Produces the JSON body for LookupDeveloperIdentity. Five descriptors give the member names
 * DeveloperUserIdentifier, IdentityId, IdentityPoolId, MaxResults and NextToken with their kinds,
 * and the object descriptor lists them. serializeStruct emits the request's non-null properties,
 * and the finished bytes are returned.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.LookupDeveloperIdentityRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeLookupDeveloperIdentityOperationBody(context: ExecutionContext, input: LookupDeveloperIdentityRequest): ByteArray {
    val serializer = JsonSerializer()
    val DeveloperUserIdentifierDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeveloperUserIdentifier"))
    val IdentityIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityId"))
    val IdentityPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    // MaxResults is the only Integer member; the other four are strings.
    val MaxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val objectDescriptor = SdkObjectDescriptor {
        field(DeveloperUserIdentifierDescriptor)
        field(IdentityIdDescriptor)
        field(IdentityPoolIdDescriptor)
        field(MaxResultsDescriptor)
        field(NextTokenDescriptor)
    }
    // No member is required at this layer: each null property is left out, and nothing here checks
    // that identityId or developerUserIdentifier is present. A request with only identityPoolId
    // and nextToken set writes just those two members, IdentityPoolId before NextToken.
    serializer.serializeStruct(objectDescriptor) {
        input.developerUserIdentifier?.let { field(DeveloperUserIdentifierDescriptor, it) }
        input.identityId?.let { field(IdentityIdDescriptor, it) }
        input.identityPoolId?.let { field(IdentityPoolIdDescriptor, it) }
        input.maxResults?.let { field(MaxResultsDescriptor, it) }
        input.nextToken?.let { field(NextTokenDescriptor, it) }
    }
    return serializer.toByteArray()
}
