/*
 * Turns the HTTP reply of the ListPickupLocations call into a ListPickupLocationsResponse,
 * following the same path as the long-term pricing deserializer. A non-success status goes to
 * throwListPickupLocationsError, which never returns. Otherwise, a present body is decoded field
 * by field into a builder that holds the address list and paging token, and that builder is then
 * finished and built. The error path and the body decoder both read the same payload bytes.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.ListPickupLocationsResponse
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

class ListPickupLocationsOperationDeserializer : HttpDeserializer.NonStreaming<ListPickupLocationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListPickupLocationsResponse {
        val response = call.response
        // The helper returns Nothing, so a failed status ends the call here with an exception.
        if (!response.status.isSuccess()) {
            throwListPickupLocationsError(context, call, payload)
        }

        val builder = ListPickupLocationsResponse.Builder()
        if (payload != null) {
            deserializeListPickupLocationsOperationBody(builder, payload)
        }
        // Runs on every success path, including a null payload where decoding set no field.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListPickupLocationsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // A body that is not a readable rpcv2Cbor error is reported as a generic SnowballException
        // with the parse failure as its cause; also attaches response metadata before the throw.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Only InvalidResourceException has a typed deserializer here; every other code, including
    // InvalidNextTokenException, falls back to a SnowballException with the server's message.
    val ex = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListPickupLocationsOperationBody(builder: ListPickupLocationsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val ADDRESSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("Addresses"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListPickupLocationsResponse"))
        field(ADDRESSES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields come in any order: a known key matches its descriptor index, null ends the
            // map, and any other key is skipped.
            when (findNextFieldIndex()) {
                ADDRESSES_DESCRIPTOR.index -> builder.addresses =
                    deserializer.deserializeList(ADDRESSES_DESCRIPTOR) {
                        val col0 = mutableListOf<Address>()
                        while (hasNextElement()) {
                            // Each element must be non-null; for three addresses with a null in
                            // the middle, the first is added and the second throws.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'Addresses'.")
                            }
                            col0.add(deserializeAddressDocument(deserializer))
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
