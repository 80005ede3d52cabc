/*
 * Reads a DataTransfer struct from a CBOR stream into its builder. Its four Long fields are
 * matched by serial name, and any other key is skipped. Once the struct ends, the builder is
 * finished and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DataTransfer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

fun deserializeDataTransferDocument(deserializer: CborDeserializer): DataTransfer {
    val builder = DataTransfer.Builder()
    val BYTESTRANSFERRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, CborSerialName("BytesTransferred"))
    val OBJECTSTRANSFERRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, CborSerialName("ObjectsTransferred"))
    val TOTALBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, CborSerialName("TotalBytes"))
    val TOTALOBJECTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, CborSerialName("TotalObjects"))
    // Registering each field here gives it the index that findNextFieldIndex reports, so the
    // branches below can only match fields added to OBJ_DESCRIPTOR.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DataTransfer"))
        field(BYTESTRANSFERRED_DESCRIPTOR)
        field(OBJECTSTRANSFERRED_DESCRIPTOR)
        field(TOTALBYTES_DESCRIPTOR)
        field(TOTALOBJECTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BYTESTRANSFERRED_DESCRIPTOR.index -> builder.bytesTransferred = deserializeLong()
                OBJECTSTRANSFERRED_DESCRIPTOR.index -> builder.objectsTransferred = deserializeLong()
                TOTALBYTES_DESCRIPTOR.index -> builder.totalBytes = deserializeLong()
                TOTALOBJECTS_DESCRIPTOR.index -> builder.totalObjects = deserializeLong()
                // A null index means the struct has no more entries, and skipValue consumes any
                // unrecognised key so the loop can move on to the next entry.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the loop, so it sees every field that was read; fields absent from the
    // payload are never assigned by the loop.
    builder.correctErrors()
    return builder.build()
}
