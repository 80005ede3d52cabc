/*
 * Builds the GetSoftwareUpdates request as a POST to a fixed operation path with a CBOR body. The
 * body serializer declares one field, JobId, and writes it only when the input has a value, so the
 * struct holds at most one entry. Content-Type is set to application/cbor only if nothing set it
 * earlier.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSoftwareUpdatesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer

class GetSoftwareUpdatesOperationSerializer : HttpSerializer.NonStreaming<GetSoftwareUpdatesRequest> {
    override fun serialize(context: ExecutionContext, input: GetSoftwareUpdatesRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/GetSoftwareUpdates"
            body = serializeGetSoftwareUpdatesOperationBody(context, input)
            headers.setMissing("Content-Type", "application/cbor")
        }
    }
}

@Suppress("unused", "UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal fun serializeGetSoftwareUpdatesOperationBody(context: ExecutionContext, input: GetSoftwareUpdatesRequest): HttpBody {
    return CborSerializer().apply {
        // The CborSerialName "JobId" is the key written into the CBOR map for the input's jobId.
        val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                trait(CborSerialName("GetSoftwareUpdatesRequest"))
                field(JOBID_DESCRIPTOR)
            }
        val objectSerializer = beginStruct(OBJ_DESCRIPTOR)
        // A null jobId is left out, giving an empty struct; jobId "abc" gives the single entry
        // JobId: "abc".
        input.jobId?.let { objectSerializer.field(JOBID_DESCRIPTOR, it) }
        objectSerializer.endStruct()
    }.toHttpBody()
}
