package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListPickupLocationsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListPickupLocationsOperationDeserializer : HttpDeserializer.NonStreaming<ListPickupLocationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListPickupLocationsResponse {
        val response = call.response
        // throwListPickupLocationsError never returns, so the parsing below is only reached for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwListPickupLocationsError(context, call, payload)
        }

        val builder = ListPickupLocationsResponse.Builder()
        // An empty response body produces a response with no fields set.
        if (payload != null) {
            deserializeListPickupLocationsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
