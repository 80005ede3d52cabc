/*
 * Turns the body of an error response into a KmsRequestFailedException. The deserializer class
 * receives the HTTP call and decodes the payload only when one is present. The top-level function
 * parses the CBOR map and copies its Message string into the builder it is given, ignoring other
 * keys.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.KmsRequestFailedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class KmsRequestFailedExceptionDeserializer : HttpDeserializer.NonStreaming<KmsRequestFailedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): KmsRequestFailedException {
        val builder = KmsRequestFailedException.Builder()
        // With no payload, the exception is still built, just without a message, because
        // correctErrors and build run either way.
        if (payload != null) {
            deserializeKmsRequestFailedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Writes into the caller's builder and returns nothing; building is left to the caller, as
 * deserialize does after this returns.
 */
internal fun deserializeKmsRequestFailedExceptionError(builder: KmsRequestFailedException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("KmsRequestFailedException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Message is the only field read. Any other key in the error body is skipped by
                // the else branch.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
