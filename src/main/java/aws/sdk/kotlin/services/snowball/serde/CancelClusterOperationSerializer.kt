/*
 * Builds the HTTP request for CancelCluster: a POST to a fixed operation path whose body is the
 * request encoded as a CBOR map. The serialize method sets the method and path, then calls
 * serializeCancelClusterOperationBody for the body, and marks the content type as CBOR.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CancelClusterRequest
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

internal class CancelClusterOperationSerializer : HttpSerializer.NonStreaming<CancelClusterRequest> {
    override fun serialize(context: ExecutionContext, input: CancelClusterRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CancelCluster"
        }
        body = serializeCancelClusterOperationBody(context, input)
        // setMissing keeps any Content-Type already placed on the builder and adds
        // application/cbor only when none is there.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeCancelClusterOperationBody(context: ExecutionContext, input: CancelClusterRequest): HttpBody {
    val serializer = CborSerializer()
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CancelClusterRequest"))
        field(CLUSTERID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null clusterId is left out, so the body is then an empty CBOR map.
        input.clusterId?.let { field(CLUSTERID_DESCRIPTOR, it) }
    }
    // The serializer is created fresh on each call, so its bytes become this request's body with
    // nothing shared between requests.
    return serializer.toHttpBody()
}
