/*
 * Reads a CBOR-encoded NfsOnDeviceServiceConfiguration map using the same descriptor-and-index
 * loop as the other document deserializers. StorageLimit is taken as an integer, StorageUnit is
 * taken as a string and converted through StorageUnit.fromValue, and any other key is skipped.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.NfsOnDeviceServiceConfiguration
import aws.sdk.kotlin.services.snowball.model.StorageUnit
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeNfsOnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): NfsOnDeviceServiceConfiguration  {
    val builder = NfsOnDeviceServiceConfiguration.Builder()
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("StorageLimit"))
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("NfsOnDeviceServiceConfiguration"))
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }

    // The loop ends when findNextFieldIndex returns null. A key that appears twice is assigned
    // twice, so the last value wins.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                STORAGELIMIT_DESCRIPTOR.index -> builder.storageLimit = deserializeInt()
                STORAGEUNIT_DESCRIPTOR.index -> builder.storageUnit = deserializeString().let { StorageUnit.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs before build and sees whatever fields the map supplied, which is none for
    // an empty map.
    builder.correctErrors()
    return builder.build()
}
