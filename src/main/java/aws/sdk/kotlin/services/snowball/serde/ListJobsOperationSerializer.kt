package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListJobsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
