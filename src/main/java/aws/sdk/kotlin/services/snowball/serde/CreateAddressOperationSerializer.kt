/*
 * Builds the CreateAddress HTTP request: a POST to a fixed operation path with the address encoded
 * as a nested CBOR struct. The body is marked as CBOR unless a Content-Type is already set.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateAddressRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateAddressOperationSerializer : HttpSerializer.NonStreaming<CreateAddressRequest> {
    override fun serialize(context: ExecutionContext, input: CreateAddressRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateAddress"
        }
        body = serializeCreateAddressOperationBody(context, input)
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeCreateAddressOperationBody(context: ExecutionContext, input: CreateAddressRequest): HttpBody {
    val serializer = CborSerializer()
    val ADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Address"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateAddressRequest"))
        field(ADDRESS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When address is null, the Address key is left out and the body is an empty struct.
        // Otherwise serializeAddressDocument writes the address's contents nested under that key,
        // since the descriptor marks it as a Struct.
        input.address?.let { field(ADDRESS_DESCRIPTOR, it, ::serializeAddressDocument) }
    }
    return serializer.toHttpBody()
}
