/*
 * Builds the POST request for ListPickupLocations. serialize sets the method and the fixed encoded
 * path. It then takes its body from serializeListPickupLocationsOperationBody, which writes the
 * request's optional paging fields as one CBOR struct, and sets a default CBOR Content-Type. The
 * descriptors live only inside the body function, so every call starts from scratch.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListPickupLocationsRequest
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

internal class ListPickupLocationsOperationSerializer : HttpSerializer.NonStreaming<ListPickupLocationsRequest> {
    override fun serialize(context: ExecutionContext, input: ListPickupLocationsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListPickupLocations"
        }
        body = serializeListPickupLocationsOperationBody(context, input)
        // The CBOR type is set only if no Content-Type is already present on the builder.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeListPickupLocationsOperationBody(context: ExecutionContext, input: ListPickupLocationsRequest): HttpBody {
    val serializer = CborSerializer()
    // MaxResults is described as an integer and NextToken as a string. Each descriptor's
    // CborSerialName becomes the key in the encoded map.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListPickupLocationsRequest"))
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        // Unset values are omitted rather than encoded as null. For example, maxResults = 5 and
        // nextToken = "abc" give a two-key map, and neither set gives an empty map.
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
