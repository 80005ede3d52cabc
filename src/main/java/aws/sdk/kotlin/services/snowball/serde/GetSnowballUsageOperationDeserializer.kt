package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSnowballUsageResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSnowballUsageOperationDeserializer : HttpDeserializer.NonStreaming<GetSnowballUsageResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSnowballUsageResponse {
        // A non-2xx status never reaches the builder, because the error helper returns Nothing and
        // always throws.
        if (!call.response.status.isSuccess()) throwGetSnowballUsageError(context, call, payload)
        val builder = GetSnowballUsageResponse.Builder()
        // A null payload skips body parsing, so both fields stay unset; correctErrors still runs
        // on the empty builder before build.
        if (payload != null) deserializeGetSnowballUsageOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
