/*
 * Handles the UpdateCluster response. A success status yields an empty UpdateClusterResponse. Any
 * other status goes to `throwUpdateClusterError`, which reads the RPCv2 CBOR error code, picks a
 * matching exception deserializer, attaches error metadata, and throws.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.sdk.kotlin.services.snowball.model.UpdateClusterResponse
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateClusterOperationDeserializer : HttpDeserializer.NonStreaming<UpdateClusterResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateClusterResponse {
        // `throwUpdateClusterError` returns Nothing, so the builder below is reached only for
        // success statuses.
        if (!call.response.status.isSuccess()) throwUpdateClusterError(context, call, payload)

        // No payload fields are read; the response has nothing to fill.
        val builder = UpdateClusterResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateClusterError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rewraps the response with the already-read payload bytes, so that later readers of
    // `wrappedCall`, such as the metadata setter, see the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val err = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // For example, the code "InvalidJobStateException" selects that type's deserializer, which
    // re-reads the payload into its own fields. An unrecognized code falls back to a
    // SnowballException that carries only the parsed message.
    val err: SnowballException = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidInputCombinationException" -> InvalidInputCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "Ec2RequestFailedException" -> Ec2RequestFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KMSRequestFailedException" -> KmsRequestFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }

    // Metadata is attached after the typed exception is built, so it applies to every branch,
    // including the fallback.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}
