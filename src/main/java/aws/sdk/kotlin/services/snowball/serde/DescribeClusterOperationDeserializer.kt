/*
 * Turns a DescribeCluster HTTP response into a DescribeClusterResponse holding the cluster
 * metadata, or throws. Non-success statuses go to throwDescribeClusterError, which recognizes only
 * InvalidResourceException by code and falls back to a generic SnowballException. Successes read
 * the single ClusterMetadata field, whose nested struct deserializeClusterMetadataDocument decodes
 * on the same stream.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeClusterResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class DescribeClusterOperationDeserializer : HttpDeserializer.NonStreaming<DescribeClusterResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeClusterResponse {
        // The status is checked before any body is read. Because the throw function returns
        // Nothing, the code below runs only for a successful status.
        if (!call.response.status.isSuccess()) throwDescribeClusterError(context, call, payload)
        val builder = DescribeClusterResponse.Builder()
        if (payload != null) deserializeDescribeClusterOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDescribeClusterError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Parse failures of the error body turn into a SnowballException with the failure as its
        // cause and response metadata attached.
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    val ex = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDescribeClusterOperationBody(builder: DescribeClusterResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val CLUSTERMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("ClusterMetadata"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeClusterResponse"))
        field(CLUSTERMETADATA_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested deserializer reads the ClusterMetadata struct from the current stream
                // position, so the outer loop resumes at the key after it.
                CLUSTERMETADATA_DESCRIPTOR.index -> builder.clusterMetadata = deserializeClusterMetadataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
