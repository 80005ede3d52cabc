/*
 * Builds an UnsupportedAddressException from an error response. `deserialize` creates a builder
 * and fills it from the CBOR payload when there is one. It then runs `correctErrors` and builds
 * the exception. The per-field reading is in the separate internal function, so other
 * error-dispatch code can fill a builder from raw bytes.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.UnsupportedAddressException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class UnsupportedAddressExceptionDeserializer : HttpDeserializer.NonStreaming<UnsupportedAddressException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UnsupportedAddressException {
        val builder = UnsupportedAddressException.Builder()

        // With a null payload, no fields are read, so the exception is built only from builder
        // defaults after `correctErrors`.
        if (payload != null) {
            deserializeUnsupportedAddressExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeUnsupportedAddressExceptionError(builder: UnsupportedAddressException.Builder, payload: ByteArray) {
    // The deserializer is created over the whole payload, so the payload must start with the error
    // struct.
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("UnsupportedAddressException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until `findNextFieldIndex` returns null at the end of the struct. Only
        // Message is kept, and any other key is skipped via `skipValue`, so extra fields in the
        // payload do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
