/*
 * Builds the DescribeCluster HTTP request: a POST to a fixed operation path whose body is a CBOR
 * struct with the cluster id under ClusterId.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeClusterRequest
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

internal class DescribeClusterOperationSerializer : HttpSerializer.NonStreaming<DescribeClusterRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeClusterRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/DescribeCluster"
        }
        body = serializeDescribeClusterOperationBody(context, input)
        // Adds application/cbor only when no Content-Type is already present.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

private fun serializeDescribeClusterOperationBody(context: ExecutionContext, input: DescribeClusterRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are local and recreated on each call; ClusterId is the key the id is written
    // under.
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeClusterRequest"))
        field(CLUSTERID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null clusterId is omitted, which leaves an empty struct in the body rather than a null
        // value.
        input.clusterId?.let { field(CLUSTERID_DESCRIPTOR, it) }
    }
    // toHttpBody turns the bytes written so far into the body that the request builder receives.
    return serializer.toHttpBody()
}
