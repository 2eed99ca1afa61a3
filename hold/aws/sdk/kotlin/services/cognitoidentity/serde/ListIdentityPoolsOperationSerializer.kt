/*
 * Serializes a ListIdentityPoolsRequest into a JSON object holding the paging members MaxResults
 * and NextToken, returned as bytes.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.ListIdentityPoolsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListIdentityPoolsOperationBody(context: ExecutionContext, input: ListIdentityPoolsRequest): ByteArray {
    val serializer = JsonSerializer()
    val MaxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val objectDescriptor = SdkObjectDescriptor {
        field(MaxResultsDescriptor)
        field(NextTokenDescriptor)
    }
    // Each member is written only when set, so a request with both properties null yields an empty
    // JSON object. A request with maxResults = 10 and a null nextToken yields only MaxResults.
    serializer.serializeStruct(objectDescriptor) {
        input.maxResults?.let { field(MaxResultsDescriptor, it) }
        input.nextToken?.let { field(NextTokenDescriptor, it) }
    }
    // The bytes are taken only after serializeStruct has returned, once the object block has
    // finished writing.
    return serializer.toByteArray()
}
