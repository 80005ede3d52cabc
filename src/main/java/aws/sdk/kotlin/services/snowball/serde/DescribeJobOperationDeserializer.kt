/*
 * Turns the HTTP response of the DescribeJob call into a DescribeJobResponse, or throws. An error
 * status is sent to throwDescribeJobError, which never returns, so the body parser only ever sees
 * success payloads. A success body is read field by field from CBOR into a builder, which is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DescribeJobResponse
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

class DescribeJobOperationDeserializer : HttpDeserializer.NonStreaming<DescribeJobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeJobResponse {
        // The error function's return type is Nothing, so it always throws and nothing below runs
        // for an error status.
        if (!call.response.status.isSuccess()) throwDescribeJobError(context, call, payload)
        val builder = DescribeJobResponse.Builder()
        if (payload != null) {
            deserializeDescribeJobOperationBody(builder, payload)
        }
        // This runs even when the payload was null, so a response with no body still passes
        // through correction before build.
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDescribeJobError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so the response is rebuilt around those bytes so that the
    // specific exception deserializers can decode the same body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // If the body is not a valid rpcv2Cbor error envelope, this throws a generic exception
        // with the parse failure as its cause and null error details, and the code mapping below
        // never runs.
        val exception = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Only InvalidResourceException gets its own type here; any other code, such as
    // ConflictException, becomes a plain SnowballException with the envelope message.
    val exception = when (errorDetails.code) {
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeDescribeJobOperationBody(builder: DescribeJobResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val JOB_METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("JobMetadata"))
    val SUB_JOB_METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("SubJobMetadata"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeJobResponse"))
        field(JOB_METADATA_DESCRIPTOR)
        field(SUB_JOB_METADATA_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the map, and unknown keys fall to
        // skipValue, so extra fields from the service do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                JOB_METADATA_DESCRIPTOR.index -> builder.jobMetadata = deserializeJobMetadataDocument(deserializer)
                SUB_JOB_METADATA_DESCRIPTOR.index -> builder.subJobMetadata = buildList {
                    deserializer.deserializeList(SUB_JOB_METADATA_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // Null list elements are rejected: a SubJobMetadata list of two
                            // entries whose second is null throws on that second element.
                            val el0 = if (nextHasValue()) {
                                deserializeJobMetadataDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'SubJobMetadata'.")
                            add(el0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
