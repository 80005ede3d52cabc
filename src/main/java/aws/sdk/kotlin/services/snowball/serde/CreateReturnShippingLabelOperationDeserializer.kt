package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateReturnShippingLabelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateReturnShippingLabelOperationDeserializer : HttpDeserializer.NonStreaming<CreateReturnShippingLabelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateReturnShippingLabelResponse {
        // Any non-success status goes to the error path, which always throws. The code below
        // therefore runs only for successful responses.
        if (!call.response.status.isSuccess()) {
            throwCreateReturnShippingLabelError(context, call, payload)
        }
        val builder = CreateReturnShippingLabelResponse.Builder()

        // A null payload leaves every response field unset instead of failing.
        payload?.let {deserializeCreateReturnShippingLabelOperationBody(builder, it)}

        builder.correctErrors()
        return builder.build()
    }
}
