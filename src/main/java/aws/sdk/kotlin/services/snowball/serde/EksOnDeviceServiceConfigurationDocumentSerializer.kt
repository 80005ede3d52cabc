/*
 * Writes an EksOnDeviceServiceConfiguration as a CBOR struct with the same two keys its
 * deserializer reads. It takes the serializer as a parameter so it can write into a struct a
 * caller is already serializing.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.EksOnDeviceServiceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEksOnDeviceServiceConfigurationDocument(serializer: Serializer, input: EksOnDeviceServiceConfiguration) {
    val EKSANYWHEREVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EKSAnywhereVersion"))
    val KUBERNETESVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("KubernetesVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("EKSOnDeviceServiceConfiguration"))
        field(EKSANYWHEREVERSION_DESCRIPTOR)
        field(KUBERNETESVERSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Both properties are optional and each is written only when non-null. Setting only
        // kubernetesVersion, for example, produces a map with just the KubernetesVersion key.
        input.eksAnywhereVersion?.let { field(EKSANYWHEREVERSION_DESCRIPTOR, it) }
        input.kubernetesVersion?.let { field(KUBERNETESVERSION_DESCRIPTOR, it) }
    }
}
