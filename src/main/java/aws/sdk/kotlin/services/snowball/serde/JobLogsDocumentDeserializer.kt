/*
 * Reads a JobLogs struct from a CBOR stream that the caller has positioned, copying the three log
 * and report URI strings into a builder by matching each key's descriptor index, then corrects and
 * builds the result.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobLogs
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

fun deserializeJobLogsDocument(deserializer: CborDeserializer): JobLogs {
    val builder = JobLogs.Builder()
    val JOBCOMPLETIONREPORTURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobCompletionReportURI"))
    val JOBFAILURELOGURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobFailureLogURI"))
    val JOBSUCCESSLOGURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobSuccessLogURI"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("JobLogs"))
        field(JOBCOMPLETIONREPORTURI_DESCRIPTOR)
        field(JOBFAILURELOGURI_DESCRIPTOR)
        field(JOBSUCCESSLOGURI_DESCRIPTOR)
    }

    // Any of the three keys may be absent, in which case its builder property is simply never
    // assigned.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                JOBCOMPLETIONREPORTURI_DESCRIPTOR.index -> builder.jobCompletionReportUri = deserializeString()
                JOBFAILURELOGURI_DESCRIPTOR.index -> builder.jobFailureLogUri = deserializeString()
                JOBSUCCESSLOGURI_DESCRIPTOR.index -> builder.jobSuccessLogUri = deserializeString()
                // Null ends the loop at the end of the struct, and unknown keys are skipped so
                // decoding can continue past them.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors()
        .build()
}
