/*
 * Builds the DescribeAddress HTTP request: a POST to a fixed operation path whose CBOR body holds
 * the address id under the AddressId key.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeAddressRequest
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

internal class DescribeAddressOperationSerializer : HttpSerializer.NonStreaming<DescribeAddressRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeAddressRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/DescribeAddress"
        }
        body = serializeDescribeAddressOperationBody(context, input)
        // Adds application/cbor only when the builder carries no Content-Type yet, so a header set
        // earlier wins.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeDescribeAddressOperationBody(context: ExecutionContext, input: DescribeAddressRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are built anew on every call. The object trait names the struct
    // DescribeAddressRequest, and its one field is AddressId.
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeAddressRequest"))
        field(ADDRESSID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null addressId is not written, which leaves an empty struct, so the server receives no
        // id rather than a null one.
        input.addressId?.let { field(ADDRESSID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
