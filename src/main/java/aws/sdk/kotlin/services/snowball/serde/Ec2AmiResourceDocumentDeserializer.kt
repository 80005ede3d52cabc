/*
 * Reads an Ec2AmiResource from the deserializer's current CBOR map. Each key is matched by index
 * against the two string descriptors and its value is stored on a builder; the builder is
 * corrected and built once the map ends.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Ec2AmiResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeEc2AmiResourceDocument(deserializer: CborDeserializer): Ec2AmiResource {
    val builder = Ec2AmiResource.Builder()
    val AMIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AmiId"))
    val SNOWBALLAMIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("SnowballAmiId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Ec2AmiResource"))
        field(AMIID_DESCRIPTOR)
        field(SNOWBALLAMIID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys not declared on OBJ_DESCRIPTOR fall to skipValue, so extra fields in a response
            // are ignored instead of failing. A missing key simply leaves that builder property
            // unset.
            when (findNextFieldIndex()) {
                AMIID_DESCRIPTOR.index -> builder.amiId = deserializeString()
                // If a key appears twice, the later value overwrites the earlier one on the
                // builder.
                SNOWBALLAMIID_DESCRIPTOR.index -> builder.snowballAmiId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
