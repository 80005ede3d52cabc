/*
 * Builds the HTTP request for CancelJob: a POST to a fixed operation path whose body is the
 * request encoded as a CBOR struct. serialize sets the method and path, then asks the private body
 * function for the encoded bytes and labels them as CBOR.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CancelJobRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CancelJobOperationSerializer : HttpSerializer.NonStreaming<CancelJobRequest> {
    override fun serialize(context: ExecutionContext, input: CancelJobRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CancelJob"
        }
        body = serializeCancelJobOperationBody(context, input)
        // setMissing leaves any Content-Type already on the builder in place and adds
        // application/cbor only when none is set.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeCancelJobOperationBody(context: ExecutionContext, input: CancelJobRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are rebuilt on each call; JobId is the CBOR key under which jobId is
    // written.
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CancelJobRequest"))
        field(JOBID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null jobId writes no JobId key at all, so the body is then an empty struct.
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
