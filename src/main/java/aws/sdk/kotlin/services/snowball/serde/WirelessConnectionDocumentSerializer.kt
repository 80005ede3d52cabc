/*
 * Encodes a WirelessConnection as a CBOR map. It uses the same IsWifiEnabled key name and struct
 * trait as deserializeWirelessConnectionDocument, so the bytes it writes carry the key that the
 * reader looks up.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.WirelessConnection
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeWirelessConnectionDocument(serializer: Serializer, input: WirelessConnection) {
    val ISWIFIENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsWifiEnabled"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("WirelessConnection"))
        field(ISWIFIENABLED_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only one member exists, so the struct body writes at most this one key.
        field(ISWIFIENABLED_DESCRIPTOR, input.isWifiEnabled)
    }
}
