/*
 * Turns an error response body for this exception into a
 * ReturnShippingLabelAlreadyExistsException. The deserializer class owns the null check and the
 * final build. The internal function reads the CBOR payload and fills only the message field on
 * the builder it is given.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ReturnShippingLabelAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Builds the exception from the error response body.
 */
class ReturnShippingLabelAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<ReturnShippingLabelAlreadyExistsException> {
    /**
     * The context and call are not read here; the result depends on the payload alone.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ReturnShippingLabelAlreadyExistsException {
        val builder = ReturnShippingLabelAlreadyExistsException.Builder()

        // With no body, the builder stays empty and the exception is built without a message.
        if (payload != null) {
            deserializeReturnShippingLabelAlreadyExistsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeReturnShippingLabelAlreadyExistsExceptionError(builder: ReturnShippingLabelAlreadyExistsException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ReturnShippingLabelAlreadyExistsException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the struct, which ends the loop. Keys
            // not in OBJ_DESCRIPTOR are skipped, so an extra field in the body is tolerated.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
