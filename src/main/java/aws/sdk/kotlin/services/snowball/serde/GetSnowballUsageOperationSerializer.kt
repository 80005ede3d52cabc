/*
 * Builds the GetSnowballUsage request as a POST to a fixed operation path. The body is a CBOR
 * struct with no fields, since no member of the input is written, so every call sends the same
 * bytes.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSnowballUsageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer

class GetSnowballUsageOperationSerializer : HttpSerializer.NonStreaming<GetSnowballUsageRequest> {
    override fun serialize(context: ExecutionContext, input: GetSnowballUsageRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/GetSnowballUsage"
            body = serializeGetSnowballUsageOperationBody(context, input)
            // setMissing adds application/cbor only when no Content-Type is already set on the
            // builder.
            headers.setMissing("Content-Type", "application/cbor")
        }
    }
}

@Suppress("unused", "UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal fun serializeGetSnowballUsageOperationBody(context: ExecutionContext, input: GetSnowballUsageRequest): HttpBody {
    return CborSerializer().apply {
        // The descriptor is empty, yet beginStruct and endStruct still frame an empty CBOR struct
        // as the body.
        val objectSerializer = beginStruct(SdkObjectDescriptor.build {
        })
        objectSerializer.endStruct()
    }.toHttpBody()
}
