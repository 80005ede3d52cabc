package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListLongTermPricingOperationSerializer : HttpSerializer.NonStreaming<ListLongTermPricingRequest> {
    override fun serialize(context: ExecutionContext, input: ListLongTermPricingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every operation on this protocol is a POST to a fixed per-operation path. Only the body
        // varies with the input.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListLongTermPricing"
        builder.body = serializeListLongTermPricingOperationBody(context, input)
        // setMissing keeps any Content-Type already set on the builder.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
