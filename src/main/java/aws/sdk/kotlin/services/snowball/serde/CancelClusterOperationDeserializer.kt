/*
 * Turns the HTTP result of a CancelCluster call into a CancelClusterResponse or a thrown
 * exception. A success status yields an empty response built from its builder without reading the
 * payload. Any other status goes to throwCancelClusterError, which parses the CBOR error body,
 * picks a modeled exception by error code and attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CancelClusterResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CancelClusterOperationDeserializer : HttpDeserializer.NonStreaming<CancelClusterResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelClusterResponse {
        val response = call.response
        // throwCancelClusterError returns Nothing, so on a failure status the lines below never
        // run.
        if (!response.status.isSuccess()) throwCancelClusterError(context, call, payload)
        
        // The success payload is ignored, and the response carries no fields read from the body.
        val builder = CancelClusterResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwCancelClusterError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that cannot be parsed as an rpcv2Cbor error becomes a generic SnowballException whose
    // metadata has null error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    
    // Three codes map to their own exceptions; any other code, including an unknown one, falls
    // back to a SnowballException carrying the parsed message.
    when (errorDetails.code) {
        "InvalidResourceException" -> throw InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidJobStateException" -> throw InvalidJobStateExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "KMSRequestFailedException" -> throw KmsRequestFailedExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        else -> throw SnowballException(errorDetails.message).also {
        setAseErrorMetadata(it, wrappedResponse, errorDetails)
    } 
    }
}
