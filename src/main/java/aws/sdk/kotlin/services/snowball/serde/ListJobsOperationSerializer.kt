/*
 * Builds the POST request for ListJobs with a CBOR body. serialize sets the fixed operation path,
 * calls serializeListJobsOperationBody for the body and defaults the content type. The body
 * function opens a struct with beginStruct, writes the optional MaxResults and NextToken inside
 * apply, and closes it with endStruct before turning the serializer into an HttpBody.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListJobsRequest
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

internal class ListJobsOperationSerializer : HttpSerializer.NonStreaming<ListJobsRequest> {
    override fun serialize(context: ExecutionContext, input: ListJobsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListJobs"
        }
        body = serializeListJobsOperationBody(context, input)
        headers.setMissing("Content-Type", "application/cbor")
    }
}

/**
 * Unlike the other operation body functions in this package, this one is internal rather than
 * private, so other code in the module can call it.
 */
internal fun serializeListJobsOperationBody(context: ExecutionContext, input: ListJobsRequest): HttpBody {
    val serializer = CborSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListJobsRequest"))
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }.endStruct()
    return serializer.toHttpBody()
}
