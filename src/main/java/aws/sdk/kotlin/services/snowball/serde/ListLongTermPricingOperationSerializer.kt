/*
 * Builds the HTTP request for the ListLongTermPricing call: serialize sets POST and the fixed
 * operation path, attaches a CBOR body from serializeListLongTermPricingOperationBody, and adds a
 * Content-Type header. The body is a single map holding the optional MaxResults and NextToken
 * fields.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingRequest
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

class ListLongTermPricingOperationSerializer : HttpSerializer.NonStreaming<ListLongTermPricingRequest> {
    override fun serialize(context: ExecutionContext, input: ListLongTermPricingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListLongTermPricing"
        builder.body = serializeListLongTermPricingOperationBody(context, input)
        // setMissing leaves any Content-Type that is already present in place.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeListLongTermPricingOperationBody(context: ExecutionContext, input: ListLongTermPricingRequest): HttpBody {
    val serializer = CborSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListLongTermPricingRequest"))
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Fields are written between beginStruct and endStruct, and a null field is left out of the
    // map. So maxResults = null with nextToken = "abc" gives a map with only NextToken, and both
    // null gives an empty map.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }.endStruct()
    return serializer.toHttpBody()
}
