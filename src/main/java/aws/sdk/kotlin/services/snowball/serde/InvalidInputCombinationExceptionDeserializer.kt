/*
 * Decodes a CBOR error body into an InvalidInputCombinationException. The HTTP deserializer class
 * owns the builder and passes the raw bytes to the top-level function. That function parses the
 * bytes with its own CborDeserializer and sets the message on the shared builder. Control then
 * returns to the class, which runs correctErrors and builds the exception.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidInputCombinationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InvalidInputCombinationExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidInputCombinationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidInputCombinationException {
        val builder = InvalidInputCombinationException.Builder()
        // Parsing only happens when bytes are present. Without a body, the builder goes straight
        // to correctErrors and build.
        payload?.also { deserializeInvalidInputCombinationExceptionError(builder, it) }
        return builder.apply { correctErrors() }.build()
    }
}

internal fun deserializeInvalidInputCombinationExceptionError(builder: InvalidInputCombinationException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidInputCombinationException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop reads keys until findNextFieldIndex reports null. It stores Message and
            // discards the value of any other key via skipValue.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
