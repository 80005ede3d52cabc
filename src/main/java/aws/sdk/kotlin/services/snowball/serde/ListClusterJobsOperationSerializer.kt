/*
 * Builds the HTTP request for ListClusterJobs: a POST to the operation's fixed path with a CBOR
 * body carrying ClusterId, MaxResults and NextToken. serialize sets the method, path and content
 * type. The private helper then encodes the request fields into the body.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListClusterJobsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class ListClusterJobsOperationSerializer : HttpSerializer.NonStreaming<ListClusterJobsRequest> {
    override fun serialize(context: ExecutionContext, input: ListClusterJobsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // The operation is selected by this already-encoded path alone; no query parameters
            // are set.
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListClusterJobs"
        }
        body = serializeListClusterJobsOperationBody(context, input)
        // setMissing keeps any Content-Type already set on the builder instead of overwriting it.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeListClusterJobsOperationBody(context: ExecutionContext, input: ListClusterJobsRequest): HttpBody {
    val serializer = CborSerializer()
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    // MaxResults is declared as an integer, so its value is encoded as a CBOR number rather than
    // as text.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListClusterJobsRequest"))
        field(CLUSTERID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when non-null. For example, clusterId set, maxResults 10 and
        // nextToken null give a two-entry map holding ClusterId and MaxResults 10. A maxResults of
        // 0 is non-null and is still written.
        input.clusterId?.let { field(CLUSTERID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
