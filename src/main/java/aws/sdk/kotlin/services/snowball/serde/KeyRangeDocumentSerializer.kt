/*
 * Writes a KeyRange as a CBOR map with up to two string entries, BeginMarker and EndMarker, using
 * the same names the KeyRange deserializer matches on.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.KeyRange
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeKeyRangeDocument(serializer: Serializer, input: KeyRange) {
    val BEGINMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("BeginMarker"))
    val ENDMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EndMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("KeyRange"))
        field(BEGINMARKER_DESCRIPTOR)
        field(ENDMARKER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each marker is written only when it is non-null, so a KeyRange with neither marker set
        // becomes an empty map.
        input.beginMarker?.let { field(BEGINMARKER_DESCRIPTOR, it) }
        input.endMarker?.let { field(ENDMARKER_DESCRIPTOR, it) }
    }
}
