/*
 * Writes a DeviceConfiguration as a CBOR struct. The nested snowcone configuration is delegated to
 * its own document serializer, which receives the same serializer and nests its output under the
 * SnowconeDeviceConfiguration key.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DeviceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeviceConfigurationDocument(serializer: Serializer, input: DeviceConfiguration) {
    val SNOWCONEDEVICECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("SnowconeDeviceConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DeviceConfiguration"))
        field(SNOWCONEDEVICECONFIGURATION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When snowconeDeviceConfiguration is null the key is left out rather than written as
        // null, so an empty input becomes an empty map.
        input.snowconeDeviceConfiguration?.let { field(SNOWCONEDEVICECONFIGURATION_DESCRIPTOR, it, ::serializeSnowconeDeviceConfigurationDocument) }
    }
}
