/*
 * Writes a TgwOnDeviceServiceConfiguration as a CBOR struct. It builds descriptors for the two
 * fields, registers them on an object descriptor named after the type, and writes the fields into
 * the struct the caller's serializer has open.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.TgwOnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeTgwOnDeviceServiceConfigurationDocument(serializer: Serializer, input: TgwOnDeviceServiceConfiguration) {
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("StorageLimit"))
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TgwOnDeviceServiceConfiguration"))
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(STORAGELIMIT_DESCRIPTOR, input.storageLimit)
        // StorageLimit is written unconditionally, but StorageUnit is left out of the struct when
        // null. When it is present, it is sent as the enum's `value` string rather than the enum
        // object.
        input.storageUnit?.let { field(STORAGEUNIT_DESCRIPTOR, it.value) }
    }
}
