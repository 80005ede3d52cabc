package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListServiceVersionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListServiceVersionsOperationSerializer : HttpSerializer.NonStreaming<ListServiceVersionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListServiceVersionsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        // The service and operation are named in the path, so the body carries only the request
        // fields.
        url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListServiceVersions"
        body = serializeListServiceVersionsOperationBody(context, input)
        // setMissing keeps a Content-Type that is already set and only fills in the default.
        headers.setMissing("Content-Type", "application/cbor")
    }
}
