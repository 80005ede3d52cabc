/*
 * Turns the HTTP reply of the ListLongTermPricing call into a ListLongTermPricingResponse. The
 * class checks the status first. A non-success reply goes to throwListLongTermPricingError, which
 * never returns and maps the error code to a typed exception. A successful reply with a body is
 * decoded by deserializeListLongTermPricingOperationBody into a builder that is then finished and
 * built, and both helpers work from the same payload bytes the HTTP layer already collected.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingResponse
import aws.sdk.kotlin.services.snowball.model.LongTermPricingListEntry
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

class ListLongTermPricingOperationDeserializer : HttpDeserializer.NonStreaming<ListLongTermPricingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListLongTermPricingResponse {
        val response = call.response
        // throwListLongTermPricingError returns Nothing, so on a failed status control never
        // reaches the builder below.
        if (!response.status.isSuccess()) {
            throwListLongTermPricingError(context, call, payload)
        }

        val builder = ListLongTermPricingResponse.Builder()
        // A null payload skips body decoding, but the builder is still finished and built below.
        if (payload != null) {
            deserializeListLongTermPricingOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListLongTermPricingError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so the response is rebuilt around those bytes for the
    // error metadata and the typed deserializers below to use.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val e = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Only the two listed codes get typed exceptions; any other code, such as an unrecognized one,
    // becomes a plain SnowballException carrying the server's message.
    val exception = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListLongTermPricingOperationBody(builder: ListLongTermPricingResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val LONGTERMPRICINGENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("LongTermPricingEntries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListLongTermPricingResponse"))
        field(LONGTERMPRICINGENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Fields are read in whatever order they arrive: findNextFieldIndex gives a descriptor's index
    // for a known key and null once the map ends, and other keys are passed over by skipValue.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                LONGTERMPRICINGENTRIES_DESCRIPTOR.index -> builder.longTermPricingEntries =
                    deserializer.deserializeList(LONGTERMPRICINGENTRIES_DESCRIPTOR) {
                        val col0 = mutableListOf<LongTermPricingListEntry>()
                        while (hasNextElement()) {
                            // A null element fails the whole call; for entries [entry, null] the
                            // first is added and the second throws.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'LongTermPricingEntries'.")
                            }
                            val el0 = deserializeLongTermPricingListEntryDocument(deserializer)
                            col0.add(el0)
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
