/*
 * Decodes ListJobs responses. deserialize sends non-success statuses to throwListJobsError, which
 * always throws. A successful payload is walked key by key by deserializeListJobsOperationBody,
 * and each job entry is decoded by deserializeJobListEntryDocument sharing the same
 * CborDeserializer. The builder then has correctErrors applied before build, including when no
 * payload was present.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.ListJobsResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class ListJobsOperationDeserializer : HttpDeserializer.NonStreaming<ListJobsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListJobsResponse {
        if (!call.response.status.isSuccess()) throwListJobsError(context, call, payload)
        val builder = ListJobsResponse.Builder()
        // An absent payload leaves every field of the response unset instead of failing.
        if (payload != null) deserializeListJobsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwListJobsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is copied with the already-read payload as its body, so
    // InvalidNextTokenExceptionDeserializer can parse the same bytes again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // Parse failures of the error body itself surface as a SnowballException that keeps the
        // cause and has no decoded error details attached.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // InvalidNextTokenException is the only code mapped to a modeled type here. Every other code
    // becomes a generic SnowballException with the message from the body.
    val ex = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    // The wrapped response and the decoded details are attached to the chosen exception before it
    // is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListJobsOperationBody(builder: ListJobsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val JOBLISTENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("JobListEntries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListJobsResponse"))
        field(JOBLISTENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex reports the end of the map with null. Unknown
        // keys are consumed by skipValue so the stream stays aligned for the next key.
        loop@while (true) {
            when (findNextFieldIndex()) {
                JOBLISTENTRIES_DESCRIPTOR.index -> builder.jobListEntries =
                    deserializer.deserializeList(JOBLISTENTRIES_DESCRIPTOR) {
                        val col0 = mutableListOf<JobListEntry>()
                        while (hasNextElement()) {
                            // Each element must carry a value; a CBOR null entry aborts the
                            // response with DeserializationException.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'JobListEntries'.")
                            }
                            col0.add(deserializeJobListEntryDocument(deserializer))
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
