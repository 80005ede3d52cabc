package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobManifestRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every request is a POST to a fixed operation path, and the body is CBOR.
 */
internal class GetJobManifestOperationSerializer : HttpSerializer.NonStreaming<GetJobManifestRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetJobManifestRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is set as already encoded, so it is sent exactly as written.
        builder.url { path.encoded = "/service/AWSIESnowballJobManagementService/operation/GetJobManifest" }
        builder.body = serializeGetJobManifestOperationBody(context, input)
        // setMissing leaves any Content-Type already set on the builder unchanged.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
