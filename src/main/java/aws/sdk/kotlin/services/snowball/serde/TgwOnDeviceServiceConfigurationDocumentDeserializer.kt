/*
 * Reads a TgwOnDeviceServiceConfiguration from CBOR, putting an integer storage limit and a
 * storage unit enum into a builder. Other fields are skipped, and the loop ends when
 * findNextFieldIndex returns null.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.StorageUnit
import aws.sdk.kotlin.services.snowball.model.TgwOnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeTgwOnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): TgwOnDeviceServiceConfiguration {
    val builder = TgwOnDeviceServiceConfiguration.Builder()
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("StorageLimit"))
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TgwOnDeviceServiceConfiguration"))
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // StorageLimit is read with deserializeInt, matching its SerialKind.Integer
                // descriptor. StorageUnit arrives as a string and is mapped through
                // StorageUnit.fromValue.
                STORAGELIMIT_DESCRIPTOR.index -> builder.storageLimit = deserializeInt()
                STORAGEUNIT_DESCRIPTOR.index -> builder.storageUnit = deserializeString().let { StorageUnit.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A field missing from the input leaves its builder property unassigned before correctErrors
    // and build run.
    builder.correctErrors()
    return builder.build()
}
