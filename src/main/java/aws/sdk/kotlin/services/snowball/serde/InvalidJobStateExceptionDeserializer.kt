/*
 * Maps a CBOR error response body onto an InvalidJobStateException. The deserializer class starts
 * a builder and delegates parsing of a non-null payload to the function below. That function sets
 * only the message field on the builder it receives. Finishing is left to the class, which applies
 * correctErrors and then build.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidJobStateException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InvalidJobStateExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidJobStateException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidJobStateException {
        val builder = InvalidJobStateException.Builder()
        // If the response carried no payload, no CBOR is read, and the exception is built from the
        // empty builder.
        payload?.also { deserializeInvalidJobStateExceptionError(builder, it) }
        return builder.apply { correctErrors() }.build()
    }
}

internal fun deserializeInvalidJobStateExceptionError(builder: InvalidJobStateException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidJobStateException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each pass reads one key. Message is copied to the builder, unknown keys are skipped,
            // and null ends the struct.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
