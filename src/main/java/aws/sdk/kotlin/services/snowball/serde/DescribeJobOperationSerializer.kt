/*
 * Builds the HTTP request for DescribeJob: a POST to a fixed operation path whose body is a CBOR
 * map of the request fields.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeJobRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DescribeJobOperationSerializer : HttpSerializer.NonStreaming<DescribeJobRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeJobRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
            builder.method = HttpMethod.POST
            // The path names only the service and the operation; the job id travels in the body,
            // not in the URL.
            builder.url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/DescribeJob"
            builder.body = serializeDescribeJobOperationBody(context, input)
        // setMissing keeps any Content-Type that was already set and adds the CBOR type only when
        // the header is absent.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

private fun serializeDescribeJobOperationBody(context: ExecutionContext, input: DescribeJobRequest): HttpBody {
    val serializer = CborSerializer()
    val JOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeJobRequest"))
        field(JOB_ID_DESCRIPTOR)
        
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null jobId is left out of the map, so the body becomes an empty CBOR struct rather
        // than one holding a null entry.
        input.jobId?.let { field(JOB_ID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
