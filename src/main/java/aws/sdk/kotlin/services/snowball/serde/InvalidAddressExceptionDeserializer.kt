package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidAddressException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidAddressExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidAddressException> {
    /**
     * A null payload yields an exception whose fields are all unset, rather than a failure.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAddressException {
        val builder = InvalidAddressException.Builder()
        payload?.also { deserializeInvalidAddressExceptionError(builder, it) }
        // correctErrors runs whether or not a body was parsed, so build sees a corrected builder.
        return builder.apply { correctErrors() }.build()
    }
}
