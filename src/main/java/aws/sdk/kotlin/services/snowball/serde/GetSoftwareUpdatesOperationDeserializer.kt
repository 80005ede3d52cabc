/*
 * Turns the HTTP reply of the GetSoftwareUpdates call into a GetSoftwareUpdatesResponse, or throws
 * an exception when the status is not a success. A successful payload is read as a CBOR map, and
 * only its UpdatesURI string is kept on the builder. Error replies are parsed as rpcv2Cbor errors.
 * The code then picks a typed exception by error code, or falls back to SnowballException, and
 * attaches the parsed details before throwing.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetSoftwareUpdatesResponse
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

class GetSoftwareUpdatesOperationDeserializer : HttpDeserializer.NonStreaming<GetSoftwareUpdatesResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSoftwareUpdatesResponse {
        if (!call.response.status.isSuccess()) throwGetSoftwareUpdatesError(context, call, payload)
        val builder = GetSoftwareUpdatesResponse.Builder()
        // With no payload, updatesUri stays at its builder default, and correctErrors still runs
        // before build.
        if (payload != null) deserializeGetSoftwareUpdatesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetSoftwareUpdatesError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Rewrapping the payload lets the typed error deserializers and the metadata step read the
    // body after it was consumed.
    val wrappedResponse = call.response.withPayload(payload)
    val enrichedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // Parse failures are rethrown as a SnowballException with the original as cause, and no
        // error details are attached.
        val err = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, enrichedCall.response, null)
        throw err
    }

    // Two codes get their own exception types, each built from the enriched call and raw payload;
    // any other code, for example an empty or unknown one, gives a SnowballException with the
    // parsed message.
    val err = when (errorDetails.code) {
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, enrichedCall, payload)
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, enrichedCall, payload)
        else -> SnowballException(errorDetails.message)
    }

    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

@Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE", "UNUSED_VARIABLE", "UnusedPrivateMember", "REDUNDANT_VISIBILITY_MODIFIER")
internal fun deserializeGetSoftwareUpdatesOperationBody(builder: GetSoftwareUpdatesResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val UPDATESURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("UpdatesURI"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            trait(CborSerialName("GetSoftwareUpdatesResponse"))
            field(UPDATESURI_DESCRIPTOR)
        }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys other than UpdatesURI are skipped, and null marks the end of the map.
            when (findNextFieldIndex()) {
                UPDATESURI_DESCRIPTOR.index -> builder.updatesUri = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
