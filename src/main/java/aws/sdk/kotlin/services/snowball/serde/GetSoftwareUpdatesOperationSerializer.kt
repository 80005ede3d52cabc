package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSoftwareUpdatesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSoftwareUpdatesOperationSerializer : HttpSerializer.NonStreaming<GetSoftwareUpdatesRequest> {
    override fun serialize(context: ExecutionContext, input: GetSoftwareUpdatesRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            // The RPC v2 CBOR route is the service name, then the operation name, always sent by
            // POST.
            url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/GetSoftwareUpdates"
            body = serializeGetSoftwareUpdatesOperationBody(context, input)
            // setMissing keeps any Content-Type that is already present and only adds the CBOR
            // type when none is set.
            headers.setMissing("Content-Type", "application/cbor")
        }
    }
}
