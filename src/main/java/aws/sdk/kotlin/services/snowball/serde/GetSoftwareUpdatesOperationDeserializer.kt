package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSoftwareUpdatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSoftwareUpdatesOperationDeserializer : HttpDeserializer.NonStreaming<GetSoftwareUpdatesResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSoftwareUpdatesResponse {
        // A non-2xx status never reaches the builder, because the error helper returns Nothing and
        // always throws.
        if (!call.response.status.isSuccess()) throwGetSoftwareUpdatesError(context, call, payload)
        val builder = GetSoftwareUpdatesResponse.Builder()
        // A null payload skips body parsing, so updatesUri stays unset; correctErrors still runs
        // on the empty builder before build.
        if (payload != null) deserializeGetSoftwareUpdatesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
