package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListLongTermPricingOperationDeserializer : HttpDeserializer.NonStreaming<ListLongTermPricingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListLongTermPricingResponse {
        val response = call.response
        // throwListLongTermPricingError returns Nothing, so the builder below is reached only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwListLongTermPricingError(context, call, payload)
        }

        val builder = ListLongTermPricingResponse.Builder()
        // A null payload yields a response with every field unset instead of failing.
        if (payload != null) {
            deserializeListLongTermPricingOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
