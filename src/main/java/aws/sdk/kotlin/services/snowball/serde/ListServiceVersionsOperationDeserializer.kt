/*
 * Decodes ListServiceVersions responses. deserialize routes non-success statuses to
 * throwListServiceVersionsError, which always throws. Otherwise it fills a builder from the CBOR
 * payload through deserializeListServiceVersionsOperationBody, then applies correctErrors and
 * builds. The body function reads two lists, handing their elements to
 * deserializeDependentServiceDocument and deserializeServiceVersionDocument on the same
 * deserializer, plus a string and an enum. Both helpers are internal, so other code in the module
 * can use them directly.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DependentService
import aws.sdk.kotlin.services.snowball.model.ListServiceVersionsResponse
import aws.sdk.kotlin.services.snowball.model.ServiceName
import aws.sdk.kotlin.services.snowball.model.ServiceVersion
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

internal class ListServiceVersionsOperationDeserializer : HttpDeserializer.NonStreaming<ListServiceVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListServiceVersionsResponse {
        if (!call.response.status.isSuccess()) throwListServiceVersionsError(context, call, payload)
        val builder = ListServiceVersionsResponse.Builder()
        // Without a payload no fields are read, and the response is built with every field unset.
        if (payload != null) deserializeListServiceVersionsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListServiceVersionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been consumed, so it is put back as the response body. This lets the
    // per-code exception deserializers read the error body a second time.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // If the error body cannot be decoded as CBOR, this generic exception is thrown with the
        // parse error as cause and null error details.
        throw SnowballException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Two codes get modeled exceptions: InvalidNextTokenException and InvalidResourceException.
    // Every other code falls back to SnowballException with the decoded message.
    val exception = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidResourceException" -> InvalidResourceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SnowballException(errorDetails.message)
    }
    // The response and decoded details are attached to the exception before it is thrown,
    // whichever branch built it.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListServiceVersionsOperationBody(builder: ListServiceVersionsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val DEPENDENTSERVICES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("DependentServices"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("NextToken"))
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val SERVICEVERSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("ServiceVersions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListServiceVersionsResponse"))
        field(DEPENDENTSERVICES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SERVICENAME_DESCRIPTOR)
        field(SERVICEVERSIONS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order. Each key is matched by descriptor index until
        // findNextFieldIndex returns null, and keys not listed in OBJ_DESCRIPTOR are skipped.
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEPENDENTSERVICES_DESCRIPTOR.index -> builder.dependentServices = deserializer.deserializeList(DEPENDENTSERVICES_DESCRIPTOR) {
                    val col0 = mutableListOf<DependentService>()
                    while (hasNextElement()) {
                        // A null element makes the whole response fail with
                        // DeserializationException. Otherwise the element's struct is decoded in
                        // place from the shared deserializer.
                        val el0 = if (nextHasValue()) { deserializeDependentServiceDocument(deserializer = deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'DependentServices'.")
                        col0.add(el0)
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The enum arrives as a CBOR string and is converted with ServiceName.fromValue.
                SERVICENAME_DESCRIPTOR.index -> builder.serviceName = ServiceName.fromValue(deserializeString())
                SERVICEVERSIONS_DESCRIPTOR.index -> builder.serviceVersions = deserializer.deserializeList(SERVICEVERSIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<ServiceVersion>()
                    while (hasNextElement()) {
                        // Same rule as for DependentServices: every list element must be present,
                        // or deserialization stops with DeserializationException.
                        val el0 = if (nextHasValue()) { deserializeServiceVersionDocument(deserializer = deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'ServiceVersions'.")
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
