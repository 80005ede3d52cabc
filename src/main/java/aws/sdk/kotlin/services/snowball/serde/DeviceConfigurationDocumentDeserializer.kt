/*
 * Reads a CBOR map into a DeviceConfiguration through its builder. The one known key is handed to
 * the snowcone configuration deserializer, and any other key is skipped; the builder is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DeviceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeDeviceConfigurationDocument(deserializer: CborDeserializer): DeviceConfiguration {
    val builder = DeviceConfiguration.Builder()
    val SNOWCONEDEVICECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("SnowconeDeviceConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DeviceConfiguration"))
        field(SNOWCONEDEVICECONFIGURATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the matching descriptor's index for each key, or null once
            // the map is exhausted, which ends the loop.
            when (findNextFieldIndex()) {
                // The nested struct is read from the same deserializer, so it consumes its own
                // bytes before the next key is looked up.
                SNOWCONEDEVICECONFIGURATION_DESCRIPTOR.index -> builder.snowconeDeviceConfiguration = deserializeSnowconeDeviceConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
