package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.UpdateClusterResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * A non-success status never returns here, because throwUpdateClusterError always throws.
 */
class UpdateClusterOperationDeserializer : HttpDeserializer.NonStreaming<UpdateClusterResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateClusterResponse {
        if (!call.response.status.isSuccess()) throwUpdateClusterError(context, call, payload)

        // The success response has no members read from the body, so the payload is ignored and an
        // empty response is built.
        val builder = UpdateClusterResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
