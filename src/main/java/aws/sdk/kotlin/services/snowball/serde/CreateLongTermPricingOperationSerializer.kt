package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateLongTermPricingRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every call is a POST to a fixed operation path. No request member goes into the URL or headers;
 * all of them travel in the CBOR body.
 */
public class CreateLongTermPricingOperationSerializer : HttpSerializer.NonStreaming<CreateLongTermPricingRequest> {
    override fun serialize(context: ExecutionContext, input: CreateLongTermPricingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateLongTermPricing"
        }
        builder.body = serializeCreateLongTermPricingOperationBody(context, input)
        // setMissing leaves any Content-Type already on the builder unchanged.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
