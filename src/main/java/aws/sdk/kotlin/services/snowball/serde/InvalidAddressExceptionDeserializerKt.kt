package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidAddressException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Fills the caller's builder in place from the CBOR body and leaves building to the caller.
 */
internal fun deserializeInvalidAddressExceptionError(builder: InvalidAddressException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidAddressException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Only the Message key is read; if it repeats, the last value wins.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Stop at the end of the map; any unknown key was skipped above so the reader
                // stays aligned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
