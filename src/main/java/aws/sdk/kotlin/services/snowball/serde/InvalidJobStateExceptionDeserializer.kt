package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidJobStateException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidJobStateExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidJobStateException> {
    /**
     * A missing body still produces an exception, just without a message.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidJobStateException {
        val builder = InvalidJobStateException.Builder()
        payload?.also { deserializeInvalidJobStateExceptionError(builder, it) }
        // correctErrors must come before build in both the parsed and empty-body cases.
        return builder.apply { correctErrors() }.build()
    }
}
