/*
 * Writes an NfsOnDeviceServiceConfiguration as a CBOR-keyed struct. It uses the same key names and
 * kinds as the matching deserializer.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.NfsOnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeNfsOnDeviceServiceConfigurationDocument(serializer: Serializer, input: NfsOnDeviceServiceConfiguration) {
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("StorageLimit"))
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("NfsOnDeviceServiceConfiguration"))
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // StorageLimit is passed as it is. StorageUnit below is written only when set, and then as
        // its string value, which is the form StorageUnit.fromValue reads back.
        field(STORAGELIMIT_DESCRIPTOR, input.storageLimit)
        input.storageUnit?.let { field(STORAGEUNIT_DESCRIPTOR, it.value) }
    }
}
