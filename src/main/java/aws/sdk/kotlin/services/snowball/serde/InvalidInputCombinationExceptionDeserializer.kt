package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidInputCombinationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidInputCombinationExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidInputCombinationException> {
    /**
     * With no payload the returned exception carries no message; only the body is read, not the
     * call.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidInputCombinationException {
        val builder = InvalidInputCombinationException.Builder()
        payload?.also { deserializeInvalidInputCombinationExceptionError(builder, it) }
        // correctErrors is applied to a builder that may not have been touched by parsing at all.
        return builder.apply { correctErrors() }.build()
    }
}
