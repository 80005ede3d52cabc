/*
 * Builds the HTTP request for the ListServiceVersions call. The serializer class sets the method,
 * path and content type, and hands the body to a top-level function that writes the request's
 * fields as one CBOR struct. Any field left null on the request is left out of the body.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListServiceVersionsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer

public class ListServiceVersionsOperationSerializer : HttpSerializer.NonStreaming<ListServiceVersionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListServiceVersionsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/ListServiceVersions"
        body = serializeListServiceVersionsOperationBody(context, input)
        // setMissing fills Content-Type only when no earlier step has set it, so a value set
        // before this call is kept.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

internal fun serializeListServiceVersionsOperationBody(context: ExecutionContext, input: ListServiceVersionsRequest): HttpBody {
    val serializer = CborSerializer()
    // The names given here are the CBOR keys written into the body; the descriptors are built
    // again on each call.
    val DEPENDENTSERVICES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("DependentServices"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListServiceVersionsRequest"))
        field(DEPENDENTSERVICES_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SERVICENAME_DESCRIPTOR)
    }
    // Every field write must come between beginStruct and endStruct.
    val struct = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null list is skipped entirely, but an empty list is still written as an empty list field.
    input.dependentServices?.let {
        struct.listField(DEPENDENTSERVICES_DESCRIPTOR) {
            for (el0 in it) {
                // Each element is written through serializeDependentServiceDocument as its own
                // nested value.
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeDependentServiceDocument))
            }
        }
    }
    input.maxResults?.let { struct.field(MAXRESULTS_DESCRIPTOR, it) }
    input.nextToken?.let { struct.field(NEXTTOKEN_DESCRIPTOR, it) }
    // The enum is sent as its value string, not as the Kotlin object.
    input.serviceName?.let { struct.field(SERVICENAME_DESCRIPTOR, it.value) }
    struct.endStruct()
    // The body is taken only after endStruct, so the struct is complete when it is read.
    return serializer.toHttpBody()
}
