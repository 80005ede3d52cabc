/*
 * Writes a SnowconeDeviceConfiguration as a struct whose only field, WirelessConnection, is
 * written by serializeWirelessConnectionDocument.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.SnowconeDeviceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.field

internal fun serializeSnowconeDeviceConfigurationDocument(serializer: Serializer, input: SnowconeDeviceConfiguration) {
    val WIRELESSCONNECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("WirelessConnection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("SnowconeDeviceConfiguration"))
        field(WIRELESSCONNECTION_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // When wirelessConnection is null, no field is written, so the struct is empty instead of
        // holding a null entry. endStruct runs either way, so the struct is always closed.
        input.wirelessConnection?.also { field(WIRELESSCONNECTION_DESCRIPTOR, it, ::serializeWirelessConnectionDocument) }
        endStruct()
    }
}
