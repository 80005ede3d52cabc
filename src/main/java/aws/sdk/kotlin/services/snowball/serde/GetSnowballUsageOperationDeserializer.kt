/*
 * Turns the HTTP reply of the GetSnowballUsage call into a GetSnowballUsageResponse, or throws a
 * SnowballException when the status is not a success. The deserializer class checks the status
 * first. It then hands any payload to the CBOR body reader, which fills the builder one field at a
 * time, and runs correctErrors before build. Error replies go through the throw function, which
 * parses the rpcv2Cbor error shape and attaches its details to the exception as metadata.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSnowballUsageResponse
import aws.sdk.kotlin.services.snowball.model.SnowballException
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class GetSnowballUsageOperationDeserializer : HttpDeserializer.NonStreaming<GetSnowballUsageResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSnowballUsageResponse {
        // The throw function returns Nothing, so an error reply never reaches the builder below.
        if (!call.response.status.isSuccess()) throwGetSnowballUsageError(context, call, payload)
        val builder = GetSnowballUsageResponse.Builder()
        // A null payload leaves both counts at the builder's defaults, and correctErrors still
        // runs on them.
        if (payload != null) deserializeGetSnowballUsageOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetSnowballUsageError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is wrapped back into the response so the error metadata can still read the body;
    // enrichedCall carries that wrapped response.
    val wrappedResponse = call.response.withPayload(payload)
    val enrichedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // A body that is not a readable rpcv2Cbor error becomes the cause, and metadata is
        // attached with no parsed details.
        val err = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, enrichedCall.response, null)
        throw err
    }

    // Every code, known or not, maps to a plain SnowballException carrying the parsed message.
    val err = when (errorDetails.code) {
        else -> SnowballException(errorDetails.message)
    }

    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

@Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE", "UNUSED_VARIABLE", "UnusedPrivateMember", "REDUNDANT_VISIBILITY_MODIFIER")
internal fun deserializeGetSnowballUsageOperationBody(builder: GetSnowballUsageResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val SNOWBALLLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("SnowballLimit"))
    val SNOWBALLSINUSE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("SnowballsInUse"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            trait(CborSerialName("GetSnowballUsageResponse"))
            field(SNOWBALLLIMIT_DESCRIPTOR)
            field(SNOWBALLSINUSE_DESCRIPTOR)
        }

    // Unknown keys are skipped, so a map {SnowballLimit: 5, Other: "x", SnowballsInUse: 2} gives a
    // limit of 5 and 2 in use; null from findNextFieldIndex ends the map.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SNOWBALLLIMIT_DESCRIPTOR.index -> builder.snowballLimit = deserializeInt()
                SNOWBALLSINUSE_DESCRIPTOR.index -> builder.snowballsInUse = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
