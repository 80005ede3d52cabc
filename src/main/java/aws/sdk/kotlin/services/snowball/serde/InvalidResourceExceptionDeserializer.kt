/*
 * Turns an HTTP error response into an InvalidResourceException. The deserializer class creates an
 * empty builder and passes any CBOR payload to deserializeInvalidResourceExceptionError, which
 * copies the Message and ResourceType map entries into that builder. The builder is then corrected
 * and built. The field descriptors give each known key an index that the read loop matches
 * against.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.InvalidResourceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class InvalidResourceExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidResourceException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidResourceException {
        val builder = InvalidResourceException.Builder()

        // A null payload skips decoding entirely, so the exception is built with neither message
        // nor resource type assigned.
        if (payload != null) {
            deserializeInvalidResourceExceptionError(builder, payload)
        }

        // Runs after decoding whether or not a payload was present, so the empty-payload path goes
        // through the same final steps.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidResourceExceptionError(builder: InvalidResourceException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ResourceType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InvalidResourceException"))
        field(MESSAGE_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys matching neither descriptor are skipped; if a key repeats, the later value
            // overwrites the earlier one in the builder.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
