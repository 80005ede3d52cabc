/*
 * Decodes a WirelessConnection from CBOR. A one-field object descriptor names the IsWifiEnabled
 * key, and the struct loop fills a builder until findNextFieldIndex returns null. Each call builds
 * its descriptors again.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.WirelessConnection
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeWirelessConnectionDocument(deserializer: CborDeserializer): WirelessConnection {
    val builder = WirelessConnection.Builder()
    val ISWIFIENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsWifiEnabled"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("WirelessConnection"))
        field(ISWIFIENABLED_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ISWIFIENABLED_DESCRIPTOR.index -> builder.isWifiEnabled = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder before build, so the result comes from that pass and not
    // from the raw fields.
    builder.correctErrors()
    return builder.build()
}
