package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidResourceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidResourceExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidResourceException> {
    /**
     * A null payload means there was no body to read, so every field stays unset and the exception
     * is still built.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidResourceException {
        val response = call.response
        val builder = InvalidResourceException.Builder()

        if (payload != null) {
            deserializeInvalidResourceExceptionError(builder, payload)
        }

        // This runs on both paths, so build() sees the same final pass whether or not a body was
        // read.
        builder.correctErrors()
        return builder.build()
    }
}
