package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSnowballUsageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer

@Suppress("unused", "UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal fun serializeGetSnowballUsageOperationBody(context: ExecutionContext, input: GetSnowballUsageRequest): HttpBody {
    // The request has no members, so the input is never read and the body is always an empty CBOR
    // map.
    return CborSerializer().apply {
        val objectSerializer = beginStruct(SdkObjectDescriptor.build {
        })
        objectSerializer.endStruct()
    }.toHttpBody()
}
