package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.KmsRequestFailedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class KmsRequestFailedExceptionDeserializer : HttpDeserializer.NonStreaming<KmsRequestFailedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): KmsRequestFailedException {
        call.response
        val builder = KmsRequestFailedException.Builder()
        // With no payload, the exception is still built from an empty builder, so its fields stay
        // unset and no error is raised here.
        if (payload != null) {
            deserializeKmsRequestFailedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
