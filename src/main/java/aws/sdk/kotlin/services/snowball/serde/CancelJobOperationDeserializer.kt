/*
 * Turns the HTTP result of a CancelJob call into a CancelJobResponse or a thrown exception.
 * Success builds an empty response without reading the payload. Any other status is handed to
 * throwCancelJobError, which decodes the CBOR error body and maps its code to a modeled exception,
 * attaching error metadata in every branch.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CancelJobResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CancelJobOperationDeserializer : HttpDeserializer.NonStreaming<CancelJobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelJobResponse {
        val response = call.response
        // Because throwCancelJobError returns Nothing, only success statuses reach the builder.
        if (!response.status.isSuccess()) throwCancelJobError(context, call, payload)
        
        val builder = CancelJobResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwCancelJobError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The error deserializers and the metadata receive a copy of the call whose response carries
    // the already-read payload bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    
    // Only InvalidJobStateException and InvalidResourceException have their own types here; every
    // other code becomes a SnowballException with the parsed message.
    when (errorDetails.code) {
        "InvalidJobStateException" -> throw InvalidJobStateExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidResourceException" -> throw InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        else -> throw SnowballException(errorDetails.message).also {
        setAseErrorMetadata(it, wrappedResponse, errorDetails)
    } 
    }
}
