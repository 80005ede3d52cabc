package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.UpdateClusterRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateClusterOperationSerializer : HttpSerializer.NonStreaming<UpdateClusterRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateClusterRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Under rpcv2Cbor the target service and operation are carried in the path, and the method
        // is always POST.
        builder.url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/UpdateCluster"

        builder.body = serializeUpdateClusterOperationBody(context, input)

        // Leaves any Content-Type that was already set in place.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
