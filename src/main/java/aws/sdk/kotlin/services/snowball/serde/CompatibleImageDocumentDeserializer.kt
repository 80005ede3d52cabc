/*
 * Reads a CBOR CompatibleImage map with two string members, AmiId and Name, into a
 * CompatibleImage. It uses the same descriptor-and-loop pattern as the other document
 * deserializers: recognized keys set builder properties, a null from findNextFieldIndex ends the
 * map, and other keys are skipped whole.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CompatibleImage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeCompatibleImageDocument(deserializer: CborDeserializer): CompatibleImage {
    val builder = CompatibleImage.Builder()
    val amiIdDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("AmiId"))
    val nameDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("Name"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(CborSerialName("CompatibleImage"))
        field(amiIdDescriptor)
        field(nameDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                amiIdDescriptor.index -> builder.amiId = deserializeString()
                nameDescriptor.index -> builder.name = deserializeString()
                // A map that holds neither key still yields an image, with both properties left
                // unset by this loop before correctErrors runs.
                null -> break@loop
                else -> skipValue()
            }
        }
        builder.correctErrors()
    }

    return builder.build()
}
