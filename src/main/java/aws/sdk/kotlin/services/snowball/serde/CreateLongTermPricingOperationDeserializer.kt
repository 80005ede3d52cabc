package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateLongTermPricingResponse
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

/**
 * Turns an HTTP response for the CreateLongTermPricing operation into a
 * CreateLongTermPricingResponse, or throws when the status is not a success.
 */
internal class CreateLongTermPricingOperationDeserializer : HttpDeserializer.NonStreaming<CreateLongTermPricingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateLongTermPricingResponse {
        // throwCreateLongTermPricingError returns Nothing, so a non-success status always leaves
        // here by exception and never reaches the builder.
        if (!call.response.status.isSuccess()) {
            throwCreateLongTermPricingError(context, call, payload)
        }
        val builder = CreateLongTermPricingResponse.Builder()
        // With a null payload no body fields are set, but correctErrors and build still run.
        if (payload != null) {
            deserializeCreateLongTermPricingOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateLongTermPricingError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The payload bytes are reattached to a copy of the call, so the error deserializers and the
    // metadata step can read them.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // An unparseable error body becomes a generic SnowballException that wraps the cause, with
        // metadata set but no parsed error details.
        val e = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Only the code "InvalidResourceException" has its own deserializer; any other code gives a
    // SnowballException carrying the parsed message.
    val e =     when (errorDetails.code) {
            "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeCreateLongTermPricingOperationBody(builder: CreateLongTermPricingResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    // findNextFieldIndex matches the CBOR key "LongTermPricingId" to this descriptor's index
    // within OBJ_DESCRIPTOR.
    val LONGTERMPRICINGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LongTermPricingId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateLongTermPricingResponse"))
        field(LONGTERMPRICINGID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null at the end of the struct; unknown
        // keys are skipped, and a repeated key overwrites the earlier value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                LONGTERMPRICINGID_DESCRIPTOR.index -> builder.longTermPricingId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
