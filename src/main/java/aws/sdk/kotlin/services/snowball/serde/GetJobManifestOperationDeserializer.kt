package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobManifestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetJobManifestOperationDeserializer : HttpDeserializer.NonStreaming<GetJobManifestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetJobManifestResponse {
        if (!call.response.status.isSuccess()) throwGetJobManifestError(context, call, payload)
        val builder = GetJobManifestResponse.Builder()
        if (payload != null) deserializeGetJobManifestOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
