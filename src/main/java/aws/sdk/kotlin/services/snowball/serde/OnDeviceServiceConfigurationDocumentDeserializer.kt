package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.OnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Fills up to four nested service configurations, and any that are absent stay unset on the
 * builder.
 */
internal fun deserializeOnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): OnDeviceServiceConfiguration {
    val builder = OnDeviceServiceConfiguration.Builder()
    val EksOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("EKSOnDeviceService"))
    val NfsOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("NFSOnDeviceService"))
    val S3OnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("S3OnDeviceService"))
    val TgwOnDeviceServiceDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("TGWOnDeviceService"))
    val objDescriptor = SdkObjectDescriptor.build {
            trait(CborSerialName("OnDeviceServiceConfiguration"))
            field(EksOnDeviceServiceDescriptor)
            field(NfsOnDeviceServiceDescriptor)
            field(S3OnDeviceServiceDescriptor)
            field(TgwOnDeviceServiceDescriptor)
    }

    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The nested reader gets this same deserializer and reads the nested map from the
                // current position, so the outer loop resumes after it.
                EksOnDeviceServiceDescriptor.index -> builder.eksOnDeviceService = deserializeEksOnDeviceServiceConfigurationDocument(deserializer)
                NfsOnDeviceServiceDescriptor.index -> builder.nfsOnDeviceService = deserializeNfsOnDeviceServiceConfigurationDocument(deserializer)
                S3OnDeviceServiceDescriptor.index -> builder.s3OnDeviceService = deserializeS3OnDeviceServiceConfigurationDocument(deserializer)
                TgwOnDeviceServiceDescriptor.index -> builder.tgwOnDeviceService = deserializeTgwOnDeviceServiceConfigurationDocument(deserializer)
                // A null index ends the map, and any key not listed here is skipped so it cannot
                // stop the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors()
            .build()
}
