package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobUnlockCodeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetJobUnlockCodeOperationDeserializer : HttpDeserializer.NonStreaming<GetJobUnlockCodeResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetJobUnlockCodeResponse {
        // Any non-success status throws before the body is read as a success shape.
        if (!call.response.status.isSuccess()) throwGetJobUnlockCodeError(context, call, payload)

        val builder = GetJobUnlockCodeResponse.Builder()
        // With a null payload the builder stays empty, and unlockCode remains unset.
        if (payload != null) deserializeGetJobUnlockCodeOperationBody(builder, payload)

        // correctErrors runs before build so that a missing body or missing fields can still
        // build.
        builder.correctErrors()

        return builder.build()
    }
}
