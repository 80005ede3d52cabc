/*
 * Rebuilds a ClusterLimitExceededException from a CBOR error body. deserialize starts an empty
 * builder and lets the private reader fill in the message when there is a payload. It then runs
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ClusterLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class ClusterLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<ClusterLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ClusterLimitExceededException {
        val builder = ClusterLimitExceededException.Builder()
        // With a null payload nothing is read, and the exception is built with its message left
        // null.
        payload?.also { deserializeClusterLimitExceededExceptionError(builder, it) }
        return builder.apply { correctErrors() }.build()
    }
}

private fun deserializeClusterLimitExceededExceptionError(builder: ClusterLimitExceededException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ClusterLimitExceededException"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields the descriptor index of each key in turn and null once the
        // struct ends. Keys other than Message are skipped, so extra fields in the body do not
        // fail the read.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
