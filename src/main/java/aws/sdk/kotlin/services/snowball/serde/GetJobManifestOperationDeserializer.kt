/*
 * Turns a GetJobManifest response into either a GetJobManifestResponse or a thrown exception.
 * deserialize checks the status first. A failure goes to throwGetJobManifestError, which decodes
 * the CBOR error envelope and maps its code to a typed exception. A success parses the body for
 * ManifestURI, and both paths work from the payload bytes handed in.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobManifestResponse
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

internal class GetJobManifestOperationDeserializer : HttpDeserializer.NonStreaming<GetJobManifestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetJobManifestResponse {
        // throwGetJobManifestError returns Nothing, so on any non-success status the lines below
        // never run.
        if (!call.response.status.isSuccess()) throwGetJobManifestError(context, call, payload)
        val builder = GetJobManifestResponse.Builder()
        // A null payload yields a response with manifestUri unset rather than an error.
        if (payload != null) deserializeGetJobManifestOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetJobManifestError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload, so the call given to the typed
    // exception deserializers and the error metadata both carry the body bytes.
    val response = call.response.withPayload(payload)
    val callWithBody = call.copy(response = response)
    // If the error envelope itself cannot be decoded, a generic SnowballException wrapping the
    // cause is thrown. It has response metadata attached but null error details, since none were
    // parsed.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val err = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, callWithBody.response, null)
        throw err
    }
    // Codes are matched as exact strings. For example, an InvalidJobStateException code produces
    // that typed exception by re-reading the same payload, and any unlisted code falls back to a
    // SnowballException carrying the envelope's message.
    val ex = when (errorDetails.code) {
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> SnowballException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so typed and fallback exceptions alike
    // carry the response and the parsed details.
    setAseErrorMetadata(ex, response, errorDetails)
    throw ex
}

/**
 * Parses the success body; only ManifestURI is copied, to builder.manifestUri, and every other key
 * is skipped.
 */
internal fun deserializeGetJobManifestOperationBody(builder: GetJobManifestResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MANIFESTURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ManifestURI"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("GetJobManifestResponse"))
        field(MANIFESTURI_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MANIFESTURI_DESCRIPTOR.index -> builder.manifestUri = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
