/*
 * Builds the outgoing HTTP request for the GetJobManifest call. serialize creates a POST to a
 * fixed RPC-style path and asks serializeGetJobManifestOperationBody for the body. That function
 * writes the request's JobId into a CBOR struct. serialize then sets the CBOR Content-Type. The
 * descriptors are rebuilt on each call, so the two functions share no state.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobManifestRequest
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

internal class GetJobManifestOperationSerializer : HttpSerializer.NonStreaming<GetJobManifestRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetJobManifestRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is constant and carries no request data; the job identifier travels only in the
        // CBOR body.
        builder.url { path.encoded = "/service/AWSIESnowballJobManagementService/operation/GetJobManifest" }
        builder.body = serializeGetJobManifestOperationBody(context, input)
        // setMissing keeps any Content-Type that an earlier step already put on the builder and
        // only adds application/cbor when none is present.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeGetJobManifestOperationBody(context: ExecutionContext, input: GetJobManifestRequest): HttpBody {
    val serializer = CborSerializer()
    // Ties the struct field to the CBOR map key "JobId", encoded as a string.
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("GetJobManifestRequest"))
        field(JOBID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null jobId is skipped rather than written as null, so the struct is emitted with no
        // fields at all.
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
