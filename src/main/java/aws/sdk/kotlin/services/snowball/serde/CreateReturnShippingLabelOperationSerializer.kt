package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateReturnShippingLabelRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Sends a POST to a fixed path that names the service and operation. All request members are
 * encoded in the CBOR body.
 */
public class CreateReturnShippingLabelOperationSerializer : HttpSerializer.NonStreaming<CreateReturnShippingLabelRequest> {
    override fun serialize(context: ExecutionContext, input: CreateReturnShippingLabelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateReturnShippingLabel"
        }
        builder.body = serializeCreateReturnShippingLabelOperationBody(context, input)
        // setMissing keeps any Content-Type already set on the builder.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
