/*
 * Turns a ListCompatibleImages HTTP response into either a response object or a thrown exception.
 * deserialize checks the status first, and any non-success code goes to
 * throwListCompatibleImagesError, which never returns. Otherwise
 * deserializeListCompatibleImagesOperationBody reads the CBOR payload into a builder. Each list
 * element goes to deserializeCompatibleImageDocument on the same deserializer, so that function
 * resumes at the current position in the stream.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CompatibleImage
import aws.sdk.kotlin.services.snowball.model.ListCompatibleImagesResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class ListCompatibleImagesOperationDeserializer : HttpDeserializer.NonStreaming<ListCompatibleImagesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListCompatibleImagesResponse {
        if (!call.response.status.isSuccess()) throwListCompatibleImagesError(context, call, payload)
        val builder = ListCompatibleImagesResponse.Builder()
        // A null payload is not an error: the builder stays empty and the response is built with
        // its fields unset.
        if (payload != null) deserializeListCompatibleImagesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwListCompatibleImagesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read off the response, so it is wrapped back in as the body.
    // The per-code exception deserializers get this wrapped call and can read it again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // When the error body is not valid CBOR, a generic SnowballException carrying the parse
        // failure as its cause is thrown instead. Its metadata gets null details because no code
        // or message could be decoded.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Only two codes map to modeled exceptions. Any other code, including one this client does not
    // know, becomes a plain SnowballException with the server's message.
    val ex = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "Ec2RequestFailedException" -> Ec2RequestFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListCompatibleImagesOperationBody(builder: ListCompatibleImagesResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val COMPATIBLEIMAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("CompatibleImages"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListCompatibleImagesResponse"))
        field(COMPATIBLEIMAGES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields the descriptor index of the next key, or null at the end of
        // the map, which ends the loop. Keys not in OBJ_DESCRIPTOR are skipped, so an extra field
        // from the server does not break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                COMPATIBLEIMAGES_DESCRIPTOR.index -> builder.compatibleImages =
                    deserializer.deserializeList(COMPATIBLEIMAGES_DESCRIPTOR) {
                        val col0 = mutableListOf<CompatibleImage>()
                        while (hasNextElement()) {
                            // A null entry in the list fails the whole response with
                            // DeserializationException rather than leaving a gap.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'CompatibleImages'.")
                            }
                            col0.add(deserializeCompatibleImageDocument(deserializer))
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
