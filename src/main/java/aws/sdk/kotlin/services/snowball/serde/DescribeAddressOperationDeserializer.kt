/*
 * Turns the HTTP response of DescribeAddress into a DescribeAddressResponse or a thrown exception.
 * deserialize checks the status first, and a failure goes to throwDescribeAddressError. That
 * function decodes the rpcv2Cbor error body and maps its code to an exception. A success has its
 * CBOR body read by deserializeDescribeAddressOperationBody into the builder.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeAddressResponse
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

class DescribeAddressOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAddressResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAddressResponse {
        val response = call.response
        // throwDescribeAddressError returns Nothing, so past this line the status is a success.
        if (!response.status.isSuccess()) throwDescribeAddressError(context, call, payload)

        val builder = DescribeAddressResponse.Builder()
        // A null payload yields a response built without reading any address from the body.
        if (payload != null) {
            deserializeDescribeAddressOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeAddressError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response, so the copied call and the metadata set below
    // carry the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // If the body cannot be decoded as an error, a generic SnowballException is thrown with
        // null error details attached.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Only InvalidResourceException has a typed mapping; any other code becomes a
    // SnowballException carrying the decoded message.
    val ex = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeAddressOperationBody(builder: DescribeAddressResponse.Builder, payload: ByteArray) {
    // The whole payload is parsed as one struct; only Address is kept and every other key is
    // skipped.
    val deserializer = CborDeserializer(payload)
    val ADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Address"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeAddressResponse"))
        field(ADDRESS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADDRESS_DESCRIPTOR.index -> builder.address = deserializeAddressDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
