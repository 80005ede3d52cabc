/*
 * Writes an Ec2AmiResource as a CBOR struct using the same keys its deserializer reads, so
 * renaming one side requires renaming the other.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Ec2AmiResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEc2AmiResourceDocument(serializer: Serializer, input: Ec2AmiResource) {
    val AMIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AmiId"))
    val SNOWBALLAMIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("SnowballAmiId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Ec2AmiResource"))
        field(AMIID_DESCRIPTOR)
        field(SNOWBALLAMIID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each non-null string becomes one key/value pair and null properties are omitted. For
        // example, amiId set with snowballAmiId null yields a one-entry map holding only AmiId.
        input.amiId?.let { field(AMIID_DESCRIPTOR, it) }
        input.snowballAmiId?.let { field(SNOWBALLAMIID_DESCRIPTOR, it) }
    }
}
