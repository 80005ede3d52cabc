/*
 * Turns a DescribeReturnShippingLabelRequest into a POST request whose body is a CBOR map. The
 * class sets the method, the encoded path and the content type. It hands body encoding to the
 * private helper, which builds the field descriptors and writes only the job id.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeReturnShippingLabelRequest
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

internal class DescribeReturnShippingLabelOperationSerializer : HttpSerializer.NonStreaming<DescribeReturnShippingLabelRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeReturnShippingLabelRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // The operation is selected by this pre-encoded path alone; no query parameters are
            // added.
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/DescribeReturnShippingLabel"
        }
        body = serializeDescribeReturnShippingLabelOperationBody(context, input)
        // setMissing leaves any Content-Type already present on the builder untouched, so a header
        // set earlier wins over this default.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeDescribeReturnShippingLabelOperationBody(context: ExecutionContext, input: DescribeReturnShippingLabelRequest): HttpBody {
    val serializer = CborSerializer()
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeReturnShippingLabelRequest"))
        field(JOBID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null jobId writes no JobId key at all rather than a CBOR null, so the body can be an
        // empty map.
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
