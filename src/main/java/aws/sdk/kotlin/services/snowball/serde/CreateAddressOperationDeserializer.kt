/*
 * Turns a CreateAddress HTTP response into either a CreateAddressResponse or a thrown exception.
 * deserialize checks the status first. A non-success status goes to throwCreateAddressError, which
 * never returns, while a success reads the AddressId from the CBOR body into the builder. The
 * error path reads the error code from the body and picks a specific deserializer for the two
 * address errors, or a generic SnowballException otherwise.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateAddressResponse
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

internal class CreateAddressOperationDeserializer : HttpDeserializer.NonStreaming<CreateAddressResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateAddressResponse {
        if (!call.response.status.isSuccess()) throwCreateAddressError(context, call, payload)
        val builder = CreateAddressResponse.Builder()
        // A success with no payload still builds a response, with addressId left null.
        if (payload != null) deserializeCreateAddressOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwCreateAddressError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is paired with the already-read payload and copied into a new call. That call
    // is what the specific exception deserializers receive, and the paired response is what goes
    // into the metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // For example, the code "UnsupportedAddressException" yields that exception built from the
    // same payload, while an unlisted code gets a SnowballException with the server's message.
    val ex = when (errorDetails.code) {
        "InvalidAddressException" -> InvalidAddressExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedAddressException" -> UnsupportedAddressExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateAddressOperationBody(builder: CreateAddressResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateAddressResponse"))
        field(ADDRESSID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADDRESSID_DESCRIPTOR.index -> builder.addressId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
