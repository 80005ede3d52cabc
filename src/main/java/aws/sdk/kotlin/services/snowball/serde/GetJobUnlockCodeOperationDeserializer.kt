/*
 * Turns the HTTP response of a GetJobUnlockCode call into either a GetJobUnlockCodeResponse or a
 * thrown exception. deserialize checks the status first. On a non-success status, control passes
 * to throwGetJobUnlockCodeError, which decodes the rpcv2 CBOR error body. It picks a modeled
 * exception by error code, attaches error metadata and throws. On success,
 * deserializeGetJobUnlockCodeOperationBody reads the UnlockCode field from the CBOR payload into
 * the builder before the response is built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.GetJobUnlockCodeResponse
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

internal class GetJobUnlockCodeOperationDeserializer : HttpDeserializer.NonStreaming<GetJobUnlockCodeResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetJobUnlockCodeResponse {
        // throwGetJobUnlockCodeError returns Nothing, so everything below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwGetJobUnlockCodeError(context, call, payload)

        val builder = GetJobUnlockCodeResponse.Builder()
        // With a null payload no fields are read, and the builder is built from its defaults after
        // correctErrors.
        if (payload != null) deserializeGetJobUnlockCodeOperationBody(builder, payload)

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwGetJobUnlockCodeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the call, so the modeled exception deserializers below
    // read the error body from callWithBody.
    val response = call.response.withPayload(payload)
    val callWithBody = call.copy(response = response)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val err = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, callWithBody.response, null)
        throw err
    }
    // Only the two listed codes map to dedicated exception types; any other code, including an
    // unrecognized one, yields a generic SnowballException with the server's message.
    val ex = when (errorDetails.code) {
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> SnowballException(errorDetails.message)
    }
    // Error metadata is attached from the payload-bearing response and the decoded error details
    // before the exception is thrown.
    setAseErrorMetadata(ex, response, errorDetails)
    throw ex
}

internal fun deserializeGetJobUnlockCodeOperationBody(builder: GetJobUnlockCodeResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val UNLOCKCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("UnlockCode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("GetJobUnlockCodeResponse"))
        field(UNLOCKCODE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the struct. For
        // example, a map holding UnlockCode and an unknown key stores the first and skips the
        // second.
        loop@while (true) {
            when (findNextFieldIndex()) {
                UNLOCKCODE_DESCRIPTOR.index -> builder.unlockCode = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
