/*
 * Turns a CBOR error body from an HTTP response into an InvalidAddressException. The NonStreaming
 * deserializer creates a builder and hands any payload bytes to the top-level function. That
 * function fills in the Message field, and the class then builds the exception. The helper writes
 * into the caller's builder and returns nothing, so the caller owns the builder and finishes it.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidAddressException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InvalidAddressExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidAddressException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAddressException {
        val builder = InvalidAddressException.Builder()
        // A null payload skips parsing, and the exception is built from a builder with nothing
        // read into it.
        payload?.also { deserializeInvalidAddressExceptionError(builder, it) }
        return builder.apply { correctErrors() }.build()
    }
}

internal fun deserializeInvalidAddressExceptionError(builder: InvalidAddressException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidAddressException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Message is the only key read. Any other key is skipped, and a null index marks the
            // end of the map.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
