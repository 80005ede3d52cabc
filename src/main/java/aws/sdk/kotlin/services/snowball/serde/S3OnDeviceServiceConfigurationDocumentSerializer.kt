/*
 * Writes an S3OnDeviceServiceConfiguration as a CBOR struct. It uses the same field names and
 * kinds that deserializeS3OnDeviceServiceConfigurationDocument matches on, so both sides agree on
 * the keys.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.S3OnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeS3OnDeviceServiceConfigurationDocument(serializer: Serializer, input: S3OnDeviceServiceConfiguration) {
    val FAULTTOLERANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("FaultTolerance"))
    val SERVICESIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("ServiceSize"))
    val STORAGELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, CborSerialName("StorageLimit"))
    val STORAGEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("StorageUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("S3OnDeviceServiceConfiguration"))
        field(FAULTTOLERANCE_DESCRIPTOR)
        field(SERVICESIZE_DESCRIPTOR)
        field(STORAGELIMIT_DESCRIPTOR)
        field(STORAGEUNIT_DESCRIPTOR)
    }
    // Each null property is left out rather than written as null. Fields are written in a
    // different order from the descriptor list, but the reader looks fields up by name, so that
    // order does not matter.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.storageLimit?.let {field(STORAGELIMIT_DESCRIPTOR, it)}
        // The enum goes out as its value string, which is the form StorageUnit.fromValue reads
        // back.
        input.storageUnit?.let {field(STORAGEUNIT_DESCRIPTOR, it.value)}
        input.serviceSize?.let {field(SERVICESIZE_DESCRIPTOR, it)}
        input.faultTolerance?.let {field(FAULTTOLERANCE_DESCRIPTOR, it)}
    }
}
