/*
 * Turns the CBOR body of a ConflictException error response into the exception object.
 * ConflictExceptionDeserializer is the HTTP-facing entry point: it creates the builder, lets the
 * private helper fill ConflictResource and Message from the payload, then corrects and builds. The
 * helper only parses, so correctErrors and build stay in deserialize and run whether or not a body
 * was present.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

public class ConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ConflictException {
        val builder = ConflictException.Builder()
        // With a null payload the helper is not called, and the exception is built from an empty
        // builder.
        if (payload != null) {
            deserializeConflictExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    // Treats the whole payload as one top-level map. Unknown keys are skipped, and reading stops
    // when findNextFieldIndex returns null.
    val deserializer = CborDeserializer(payload)
    val conflictResourceDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("ConflictResource"))
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(CborSerialName("ConflictException"))
        field(conflictResourceDescriptor)
        field(messageDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                conflictResourceDescriptor.index -> builder.conflictResource = deserializeString()
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
