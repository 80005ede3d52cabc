package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ReturnShippingLabelAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the error response body. The HTTP response is fetched here but not
 * read further.
 */
class ReturnShippingLabelAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<ReturnShippingLabelAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ReturnShippingLabelAlreadyExistsException {
        val response = call.response
        val builder = ReturnShippingLabelAlreadyExistsException.Builder()

        // A null payload skips field parsing, so the exception is built with its message left
        // unset.
        if (payload != null) {
            deserializeReturnShippingLabelAlreadyExistsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
