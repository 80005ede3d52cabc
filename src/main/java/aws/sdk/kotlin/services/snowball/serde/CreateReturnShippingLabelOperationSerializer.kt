/*
 * Builds the POST request for CreateReturnShippingLabel. The class fixes the method and the
 * operation path, and the helper writes JobId and ShippingOption into a CBOR map that becomes the
 * body. The request differs from the long-term pricing one only in its path and its fields.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateReturnShippingLabelRequest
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

public class CreateReturnShippingLabelOperationSerializer : HttpSerializer.NonStreaming<CreateReturnShippingLabelRequest> {
    override fun serialize(context: ExecutionContext, input: CreateReturnShippingLabelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateReturnShippingLabel"
        }
        builder.body = serializeCreateReturnShippingLabelOperationBody(context, input)
        // The body is set before this line, and the header falls back to application/cbor only if
        // the builder has no Content-Type yet.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeCreateReturnShippingLabelOperationBody(context: ExecutionContext, input: CreateReturnShippingLabelRequest): HttpBody {
    val serializer = CborSerializer()
    // JobId is written as a plain string, while ShippingOption is an enum kind written by its
    // value string. The quoted names are the keys that appear in the encoded map.
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val SHIPPINGOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ShippingOption"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateReturnShippingLabelRequest"))
        field(JOBID_DESCRIPTOR)
        field(SHIPPINGOPTION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Either property may be null and is then left out. A request with only jobId set
        // therefore encodes a one-entry map.
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
        input.shippingOption?.let { field(SHIPPINGOPTION_DESCRIPTOR, it.value) }
    }
    return serializer.toHttpBody()
}
