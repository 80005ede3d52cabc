/*
 * Builds an InvalidNextTokenException from the CBOR body of an HTTP error response. The class
 * supplies a fresh builder and forwards any payload to the helper function. The helper decodes a
 * single Message field into that builder. The class then calls correctErrors before build, so the
 * helper never has to finish the object itself.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidNextTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InvalidNextTokenExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidNextTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidNextTokenException {
        val builder = InvalidNextTokenException.Builder()
        // When payload is null, the helper is not called, so nothing on the builder is set by
        // parsing.
        payload?.also { deserializeInvalidNextTokenExceptionError(builder, it) }
        return builder.apply { correctErrors() }.build()
    }
}

internal fun deserializeInvalidNextTokenExceptionError(builder: InvalidNextTokenException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidNextTokenException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the map has no more entries and stops the loop. Keys other than
            // Message have their values skipped rather than causing a failure.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
