/*
 * Reads a SnowconeDeviceConfiguration struct from a CborDeserializer positioned at it. Its only
 * modeled field, WirelessConnection, is decoded by deserializeWirelessConnectionDocument on the
 * same deserializer, and every other key is skipped. The builder then has correctErrors applied
 * and is built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.SnowconeDeviceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeSnowconeDeviceConfigurationDocument(deserializer: CborDeserializer): SnowconeDeviceConfiguration {
    val builder = SnowconeDeviceConfiguration.Builder()
    val WIRELESSCONNECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("WirelessConnection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("SnowconeDeviceConfiguration"))
        field(WIRELESSCONNECTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested struct is read in place from the shared stream, so after this call
                // the loop continues with the next key of this struct.
                WIRELESSCONNECTION_DESCRIPTOR.index -> builder.wirelessConnection = deserializeWirelessConnectionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A struct without WirelessConnection still reaches correctErrors and build, with that
    // property unset.
    builder.correctErrors()
    return builder.build()
}
