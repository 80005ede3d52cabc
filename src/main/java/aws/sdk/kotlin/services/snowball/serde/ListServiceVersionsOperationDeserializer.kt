package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListServiceVersionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListServiceVersionsOperationDeserializer : HttpDeserializer.NonStreaming<ListServiceVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListServiceVersionsResponse {
        if (!call.response.status.isSuccess()) throwListServiceVersionsError(context, call, payload)
        val builder = ListServiceVersionsResponse.Builder()
        if (payload != null) deserializeListServiceVersionsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
