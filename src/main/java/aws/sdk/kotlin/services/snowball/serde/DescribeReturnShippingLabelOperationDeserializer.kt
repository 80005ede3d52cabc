/*
 * Turns the DescribeReturnShippingLabel HTTP response into a response object or a thrown
 * exception. Error statuses go to a function that always throws. Success bodies are read from CBOR
 * into a builder, which is corrected and built. The error function decodes the rpcv2Cbor envelope
 * once and maps its code to one of three specific exception types, falling back to
 * SnowballException for any other code.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeReturnShippingLabelResponse
import aws.sdk.kotlin.services.snowball.model.ShippingLabelStatus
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

class DescribeReturnShippingLabelOperationDeserializer : HttpDeserializer.NonStreaming<DescribeReturnShippingLabelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeReturnShippingLabelResponse {
        // The error function returns Nothing, so a response with an error status never reaches the
        // builder.
        if (!call.response.status.isSuccess()) throwDescribeReturnShippingLabelError(context, call, payload)
        val builder = DescribeReturnShippingLabelResponse.Builder()
        // With no payload, no fields are set from the body before correctErrors and build.
        if (payload != null) {
            deserializeDescribeReturnShippingLabelOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDescribeReturnShippingLabelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes have already been read, so the response is rebuilt around them so that
    // each specific exception deserializer can decode the same body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // A body that is not a valid rpcv2Cbor error envelope gives a generic exception with the
        // parse failure as its cause and null error details.
        val exception = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // For example, the code ConflictException is decoded by its own deserializer, while an
    // unlisted code gives a SnowballException carrying only the envelope message.
    val exception = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so both the specific and the fallback
    // exceptions carry the response and the envelope details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeDescribeReturnShippingLabelOperationBody(builder: DescribeReturnShippingLabelResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val EXPIRATION_DATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("ExpirationDate"))
    val RETURN_SHIPPING_LABEL_URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ReturnShippingLabelURI"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeReturnShippingLabelResponse"))
        field(EXPIRATION_DATE_DESCRIPTOR)
        field(RETURN_SHIPPING_LABEL_URI_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as epoch seconds, so the value 1700000000 becomes the
                // Instant that many seconds after the Unix epoch.
                EXPIRATION_DATE_DESCRIPTOR.index -> builder.expirationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                RETURN_SHIPPING_LABEL_URI_DESCRIPTOR.index -> builder.returnShippingLabelUri = deserializeString()
                // Status arrives as a CBOR string and is mapped to the enum by its wire value.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { ShippingLabelStatus.fromValue(it) }
                // A null index marks the end of the map; unrecognized keys fall to skipValue, so
                // fields added by the service are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
