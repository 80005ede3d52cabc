/*
 * Writes an OnDeviceServiceConfiguration as a CBOR-named struct. Four struct-kind field
 * descriptors are registered in one object descriptor. Inside serializeStruct, each non-null
 * nested service configuration is passed to its own document serializer. The descriptors are
 * rebuilt on every call and exist only within it.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.OnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeOnDeviceServiceConfigurationDocument(serializer: Serializer, input: OnDeviceServiceConfiguration) {
    // Each descriptor pairs a serial kind with the key name written to the output, so renaming one
    // of these strings changes the wire format the reader has to match.
    val NFSONDEVICESERVICE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("NFSOnDeviceService"))
    val TGWONDEVICESERVICE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("TGWOnDeviceService"))
    val EKSONDEVICESERVICE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("EKSOnDeviceService"))
    val S3ONDEVICESERVICE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("S3OnDeviceService"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("OnDeviceServiceConfiguration"))
        field(EKSONDEVICESERVICE_DESCRIPTOR)
        field(NFSONDEVICESERVICE_DESCRIPTOR)
        field(S3ONDEVICESERVICE_DESCRIPTOR)
        field(TGWONDEVICESERVICE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null member is skipped rather than written, so an input with all four members null
            // produces an empty struct. The function reference lets field() recurse into the
            // nested shape's own serializer.
            input.nfsOnDeviceService?.let { field(NFSONDEVICESERVICE_DESCRIPTOR, it, ::serializeNfsOnDeviceServiceConfigurationDocument) }
            input.tgwOnDeviceService?.let { field(TGWONDEVICESERVICE_DESCRIPTOR, it, ::serializeTgwOnDeviceServiceConfigurationDocument) }
            input.eksOnDeviceService?.let { field(EKSONDEVICESERVICE_DESCRIPTOR, it, ::serializeEksOnDeviceServiceConfigurationDocument) }
            input.s3OnDeviceService?.let { field(S3ONDEVICESERVICE_DESCRIPTOR, it, ::serializeS3OnDeviceServiceConfigurationDocument) }
        }
}
