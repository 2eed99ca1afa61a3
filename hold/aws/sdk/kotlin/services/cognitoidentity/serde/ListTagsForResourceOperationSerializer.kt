/*
 * Writes the JSON body for ListTagsForResource, which carries one member, ResourceArn, taken from
 * the request's resourceArn.
 */
package aws.sdk.kotlin.services.cognitoidentity.serde

import aws.sdk.kotlin.services.cognitoidentity.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListTagsForResourceOperationBody(context: ExecutionContext, input: ListTagsForResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val ResourceArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))

    val objectDescriptor = SdkObjectDescriptor {
        field(ResourceArnDescriptor)
    }
    serializer.serializeStruct(objectDescriptor) {
        // When resourceArn is null nothing is written, and the body is an empty JSON object. The
        // value is passed through without any check or reformatting here.
        input.resourceArn?.let { field(ResourceArnDescriptor, it) }
    }
    return serializer.toByteArray()
}
