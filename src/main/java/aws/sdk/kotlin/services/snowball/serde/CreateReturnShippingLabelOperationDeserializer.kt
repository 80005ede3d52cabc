/*
 * Turns the HTTP reply of CreateReturnShippingLabel into either a response object or a thrown
 * exception. The class checks the status first. A failing status hands off to the error function,
 * which reads the CBOR error code and picks a matching typed exception. A success feeds the
 * payload to the body function, which fills the builder's status. The error function returns
 * Nothing, so control never comes back to build a response after a failure.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateReturnShippingLabelResponse
import aws.sdk.kotlin.services.snowball.model.ShippingLabelStatus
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

public class CreateReturnShippingLabelOperationDeserializer : HttpDeserializer.NonStreaming<CreateReturnShippingLabelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateReturnShippingLabelResponse {
        if (!call.response.status.isSuccess()) {
            throwCreateReturnShippingLabelError(context, call, payload)
        }
        val builder = CreateReturnShippingLabelResponse.Builder()

        // A null payload leaves the builder with no fields set, but correctErrors and build still
        // run, so a successful reply without a body still yields a response.
        payload?.let {deserializeCreateReturnShippingLabelOperationBody(builder, it)}

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateReturnShippingLabelError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The error deserializers and the metadata call get a copy of the call whose response carries
    // the payload bytes already in hand, so they see the same bytes parsed here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val e = SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Codes are matched exactly. For example, code InvalidJobStateException goes to its own
    // deserializer, while an unlisted code such as ThrottlingException falls back to a plain
    // SnowballException carrying the service's message.
    val e =     when (errorDetails.code) {
            "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidInputCombinationException" -> InvalidInputCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ReturnShippingLabelAlreadyExistsException" -> ReturnShippingLabelAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    // Metadata from the parsed details is attached before throwing, for typed and generic
    // exceptions alike.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeCreateReturnShippingLabelOperationBody(
    builder: CreateReturnShippingLabelResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = CborDeserializer(payload)
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateReturnShippingLabelResponse"))
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields the index Status received when added to OBJ_DESCRIPTOR, null
        // at the end of the map, or another value for keys not described here. Those other keys
        // are skipped, so extra keys in the reply do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                STATUS_DESCRIPTOR.index -> builder.status = ShippingLabelStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
