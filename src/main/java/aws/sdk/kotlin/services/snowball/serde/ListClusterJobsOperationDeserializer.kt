/*
 * Turns a ListClusterJobs response into a ListClusterJobsResponse or throws a typed exception. On
 * success the CBOR body yields the job list entries and NextToken. On failure the rpcv2 CBOR error
 * envelope is decoded and its code mapped to InvalidResourceException or
 * InvalidNextTokenException, with SnowballException for any other code. Both paths read the
 * payload the caller already passed in.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.ListClusterJobsResponse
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

internal class ListClusterJobsOperationDeserializer : HttpDeserializer.NonStreaming<ListClusterJobsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListClusterJobsResponse {
        // The status check must come first: the error helper never returns, so the builder code
        // runs only for success statuses.
        if (!call.response.status.isSuccess()) throwListClusterJobsError(context, call, payload)
        val builder = ListClusterJobsResponse.Builder()
        // With no payload, the response is built with both jobListEntries and nextToken unset.
        if (payload != null) deserializeListClusterJobsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwListClusterJobsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped around the already-read payload, so the call passed to the typed
    // deserializers and the metadata both carry the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // Any failure to decode the envelope becomes a SnowballException wrapping the cause.
        // Metadata is attached before the throw, with null details since nothing was parsed.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // A code of InvalidNextTokenException, for example, re-reads the same payload through that
    // exception's deserializer; an unknown code keeps only the envelope's message.
    val ex = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    // Details are attached last, so the thrown exception carries the parsed error code alongside
    // the response, whichever branch built it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Parses the success body map; JobListEntries and NextToken are the only keys copied, and any
 * other key is skipped.
 */
private fun deserializeListClusterJobsOperationBody(builder: ListClusterJobsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val JOBLISTENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("JobListEntries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListClusterJobsResponse"))
        field(JOBLISTENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list reader runs on the outer deserializer, and each element goes to the
                // JobListEntry document deserializer, which consumes one element map.
                JOBLISTENTRIES_DESCRIPTOR.index -> builder.jobListEntries =
                    deserializer.deserializeList(JOBLISTENTRIES_DESCRIPTOR) {
                        val col0 = mutableListOf<JobListEntry>()
                        while (hasNextElement()) {
                            // A null array element fails the entire response rather than being
                            // dropped, so one bad entry discards the whole list.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'JobListEntries'.")
                            }
                            col0.add(deserializeJobListEntryDocument(deserializer))
                        }
                        col0
                    }
                // A missing NextToken key leaves nextToken unset on the builder.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
