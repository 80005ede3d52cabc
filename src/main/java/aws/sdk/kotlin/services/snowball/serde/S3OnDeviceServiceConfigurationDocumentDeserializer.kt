/*
 * Reads a CBOR map into an S3OnDeviceServiceConfiguration. Four field descriptors are registered
 * on an object descriptor. Each key in the map is then matched to one of them, and its value is
 * decoded into the builder, which is built once the map ends.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.S3OnDeviceServiceConfiguration
import aws.sdk.kotlin.services.snowball.model.StorageUnit
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeS3OnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): S3OnDeviceServiceConfiguration {
    val builder = S3OnDeviceServiceConfiguration.Builder()
    val FAULTTOLERANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("FaultTolerance"))
    val SERVICESIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("ServiceSize"))
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, CborSerialName("StorageLimit"))
    // This field is declared as Enum but read as a string, which StorageUnit.fromValue then
    // converts.
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("S3OnDeviceServiceConfiguration"))
        field(FAULTTOLERANCE_DESCRIPTOR)
        field(SERVICESIZE_DESCRIPTOR)
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A field missing from the map leaves its builder property unset. A repeated key
            // overwrites the earlier value, since each match assigns directly to the builder.
            when (findNextFieldIndex()) {
                FAULTTOLERANCE_DESCRIPTOR.index -> builder.faultTolerance = deserializeInt()
                SERVICESIZE_DESCRIPTOR.index -> builder.serviceSize = deserializeInt()
                STORAGELIMIT_DESCRIPTOR.index -> builder.storageLimit = deserializeDouble()
                STORAGEUNIT_DESCRIPTOR.index -> builder.storageUnit = StorageUnit.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the whole map has been consumed, so it sees the final value of every
    // property.
    builder.correctErrors()
    return builder.build()
}
