/*
 * Reads one JobListEntry map from a CBOR stream that the caller has already positioned, so the
 * caller owns the deserializer and this function consumes just one struct from it. Seven field
 * descriptors are registered on the object descriptor. The loop sends each key's index to the
 * matching builder property until the struct ends. The builder is then corrected and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.JobState
import aws.sdk.kotlin.services.snowball.model.JobType
import aws.sdk.kotlin.services.snowball.model.SnowballType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeJobListEntryDocument(deserializer: CborDeserializer): JobListEntry {
    val builder = JobListEntry.Builder()
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("CreationDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Description"))
    val ISMASTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsMaster"))
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val JOBSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("JobState"))
    val JOBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("JobType"))
    val SNOWBALLTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("JobListEntry"))
        field(CREATIONDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ISMASTER_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
        field(JOBSTATE_DESCRIPTOR)
        field(JOBTYPE_DESCRIPTOR)
        field(SNOWBALLTYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // CreationDate is decoded with the epoch-seconds timestamp format, so a number
                // such as 1700000000 becomes the Instant that many seconds after the epoch.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ISMASTER_DESCRIPTOR.index -> builder.isMaster = deserializeBoolean()
                JOBID_DESCRIPTOR.index -> builder.jobId = deserializeString()
                // The three enum fields arrive as CBOR strings and are converted through each enum
                // type's fromValue before being stored on the builder.
                JOBSTATE_DESCRIPTOR.index -> builder.jobState = JobState.fromValue(deserializeString())
                JOBTYPE_DESCRIPTOR.index -> builder.jobType = JobType.fromValue(deserializeString())
                SNOWBALLTYPE_DESCRIPTOR.index -> builder.snowballType = SnowballType.fromValue(deserializeString())
                // Null means the struct has no more keys, which ends the loop; keys not described
                // above are consumed by skipValue so the stream stays aligned for whatever the
                // caller reads next.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors()
        .build()
}
