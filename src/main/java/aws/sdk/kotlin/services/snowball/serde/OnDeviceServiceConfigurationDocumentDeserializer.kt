/*
 * Reads a CBOR OnDeviceServiceConfiguration map whose four keys each hold a nested structure, and
 * hands each nested value to its own document deserializer. Those nested readers get the same
 * CborDeserializer, so they read the nested map at the current position before the outer loop asks
 * for the next key. A missing key leaves its builder property unset, and unknown keys are skipped.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.OnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeOnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): OnDeviceServiceConfiguration {
    val builder = OnDeviceServiceConfiguration.Builder()
    val eksOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("EKSOnDeviceService"))
    val nfsOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("NFSOnDeviceService"))
    val s3OnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("S3OnDeviceService"))
    val tgwOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("TGWOnDeviceService"))
    val objDescriptor = SdkObjectDescriptor.build {
            trait(CborSerialName("OnDeviceServiceConfiguration"))
            field(eksOnDeviceServiceDescriptor)
            field(nfsOnDeviceServiceDescriptor)
            field(s3OnDeviceServiceDescriptor)
            field(tgwOnDeviceServiceDescriptor)
    }

    // The loop depends on each nested call reading its whole value before findNextFieldIndex runs
    // again.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                eksOnDeviceServiceDescriptor.index -> builder.eksOnDeviceService = deserializeEksOnDeviceServiceConfigurationDocument(deserializer)
                nfsOnDeviceServiceDescriptor.index -> builder.nfsOnDeviceService = deserializeNfsOnDeviceServiceConfigurationDocument(deserializer)
                s3OnDeviceServiceDescriptor.index -> builder.s3OnDeviceService = deserializeS3OnDeviceServiceConfigurationDocument(deserializer)
                tgwOnDeviceServiceDescriptor.index -> builder.tgwOnDeviceService = deserializeTgwOnDeviceServiceConfigurationDocument(deserializer)
                // A null index marks the end of the outer map. The builder is finalized through
                // correctErrors only after the loop exits.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors()
            .build()
}
