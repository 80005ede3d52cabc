package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.UnsupportedAddressException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the error body. It is used when the error code names this exception.
 */
class UnsupportedAddressExceptionDeserializer : HttpDeserializer.NonStreaming<UnsupportedAddressException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UnsupportedAddressException {
        val builder = UnsupportedAddressException.Builder()

        // A missing body still yields an exception. Only the message stays unset.
        if (payload != null) {
            deserializeUnsupportedAddressExceptionError(builder, payload)
        }

        // Fills in required members that were left unset so build() does not fail on a sparse
        // error body.
        builder.correctErrors()
        return builder.build()
    }
}
