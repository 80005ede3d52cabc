/*
 * Reads one ClusterListEntry from a CBOR stream, filling a builder field by field and returning
 * the built entry. It takes the caller's deserializer rather than raw bytes, so it reads from
 * wherever that stream currently stands, for example at one element inside a list.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ClusterListEntry
import aws.sdk.kotlin.services.snowball.model.ClusterState
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeClusterListEntryDocument(deserializer: CborDeserializer): ClusterListEntry {
    val builder = ClusterListEntry.Builder()
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val CLUSTERSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ClusterState"))
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("CreationDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Description"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ClusterListEntry"))
        field(CLUSTERID_DESCRIPTOR)
        field(CLUSTERSTATE_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLUSTERID_DESCRIPTOR.index -> builder.clusterId = deserializeString()
                // The state arrives as a string and is mapped to a ClusterState by
                // ClusterState.fromValue.
                CLUSTERSTATE_DESCRIPTOR.index -> builder.clusterState = ClusterState.fromValue(deserializeString())
                // CreationDate is decoded as seconds since the epoch, so a value of 90 becomes the
                // instant 90 seconds after the epoch.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // The loop ends when the struct has no more keys. A key absent from the input
                // leaves its builder field null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
