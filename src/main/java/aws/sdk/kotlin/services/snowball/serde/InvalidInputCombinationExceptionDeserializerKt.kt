package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidInputCombinationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Decodes the error body into the given builder; keys other than Message are skipped so new fields
 * in the body do not break it.
 */
internal fun deserializeInvalidInputCombinationExceptionError(builder: InvalidInputCombinationException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidInputCombinationException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated Message key overwrites the earlier value.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Null from findNextFieldIndex marks the end of the map and is the only way out of
                // the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
