/*
 * Reads a CBOR KeyRange map into a KeyRange builder, taking the optional BeginMarker and EndMarker
 * strings and skipping any other key. It then applies correctErrors before building.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.KeyRange
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeKeyRangeDocument(deserializer: CborDeserializer): KeyRange {
    val builder = KeyRange.Builder()
    val BEGINMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("BeginMarker"))
    val ENDMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EndMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("KeyRange"))
        field(BEGINMARKER_DESCRIPTOR)
        field(ENDMARKER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // If a key is absent, its marker stays unset on the builder. If a key appears
                // twice, the later value overwrites the earlier one.
                BEGINMARKER_DESCRIPTOR.index -> builder.beginMarker = deserializeString()
                ENDMARKER_DESCRIPTOR.index -> builder.endMarker = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
