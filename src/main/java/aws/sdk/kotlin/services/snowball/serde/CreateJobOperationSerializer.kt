package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateJobRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateJobOperationSerializer : HttpSerializer.NonStreaming<CreateJobRequest> {
    override fun serialize(context: ExecutionContext, input: CreateJobRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // The operation is named in this fixed path. The value is assigned pre-encoded, so it
            // must not be escaped again.
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateJob"
        }

        builder.body = serializeCreateJobOperationBody(context, input)
        // setMissing keeps any Content-Type already present and only adds CBOR when none is set.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
