/*
 * Reads an EksOnDeviceServiceConfiguration from the CBOR map at the deserializer's position. The
 * EKSAnywhereVersion and KubernetesVersion string keys are mapped onto the builder and any others
 * are skipped.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.EksOnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeEksOnDeviceServiceConfigurationDocument(deserializer: CborDeserializer): EksOnDeviceServiceConfiguration {
    val builder = EksOnDeviceServiceConfiguration.Builder()
    // Keys are matched by exact serial-name text, so EKSAnywhereVersion must keep this
    // capitalization to be recognized rather than skipped.
    val EKSANYWHEREVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EKSAnywhereVersion"))
    val KUBERNETESVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("KubernetesVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("EKSOnDeviceServiceConfiguration"))
        field(EKSANYWHEREVERSION_DESCRIPTOR)
        field(KUBERNETESVERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each pass reads one key. A recognized key consumes its string value, an unknown key
            // is skipped, and null ends the map.
            when (findNextFieldIndex()) {
                EKSANYWHEREVERSION_DESCRIPTOR.index -> builder.eksAnywhereVersion = deserializeString()
                KUBERNETESVERSION_DESCRIPTOR.index -> builder.kubernetesVersion = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after the loop, once every key present in the map has been assigned.
    builder.correctErrors()
    return builder.build()
}
