package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateLongTermPricingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateLongTermPricingOperationDeserializer : HttpDeserializer.NonStreaming<CreateLongTermPricingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateLongTermPricingResponse {
        // A non-success status goes to the error path before any attempt to read the payload as a
        // response.
        if (!call.response.status.isSuccess()) {
            throwCreateLongTermPricingError(context, call, payload)
        }
        val builder = CreateLongTermPricingResponse.Builder()
        // With no payload, the response keeps only the builder's defaults.
        if (payload != null) {
            deserializeCreateLongTermPricingOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
