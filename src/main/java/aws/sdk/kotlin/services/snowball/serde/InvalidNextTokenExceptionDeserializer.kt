package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidNextTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidNextTokenExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidNextTokenException> {
    /**
     * If the payload is null, parsing is skipped and an exception with no message is built.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidNextTokenException {
        val builder = InvalidNextTokenException.Builder()
        payload?.also { deserializeInvalidNextTokenExceptionError(builder, it) }
        // correctErrors runs on every path so build always gets a corrected builder.
        return builder.apply { correctErrors() }.build()
    }
}
