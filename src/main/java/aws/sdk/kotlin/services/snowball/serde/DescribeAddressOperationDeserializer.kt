package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeAddressResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAddressOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAddressResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAddressResponse {
        val response = call.response
        // A non-success status throws here, so the body is never parsed as a response.
        if (!response.status.isSuccess()) throwDescribeAddressError(context, call, payload)

        val builder = DescribeAddressResponse.Builder()
        // A null payload still yields a response, with every member unset.
        if (payload != null) {
            deserializeDescribeAddressOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
