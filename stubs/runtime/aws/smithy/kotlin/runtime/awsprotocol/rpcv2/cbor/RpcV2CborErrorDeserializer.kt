// Stand-in for the smithy-rpcv2-protocols runtime module, written for this project (see README).
package aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Reads the error code and message from an RPC v2 CBOR error body. Throws when the body is
 * missing or is not a CBOR map.
 */
public object RpcV2CborErrorDeserializer {
    public fun deserialize(payload: ByteArray?): ErrorDetails {
        if (payload == null) throw DeserializationException("error response has no body")
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("__type"))
        val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("message"))
        val MESSAGE_UPPER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Message"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(TYPE_DESCRIPTOR)
            field(MESSAGE_DESCRIPTOR)
            field(MESSAGE_UPPER_DESCRIPTOR)
        }
        var code: String? = null
        var message: String? = null
        CborDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // "ns.x#InvalidResourceException" becomes "InvalidResourceException".
                    TYPE_DESCRIPTOR.index -> code = deserializeString().substringAfter('#')
                    MESSAGE_DESCRIPTOR.index, MESSAGE_UPPER_DESCRIPTOR.index -> message = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
        return ErrorDetails(code, message, null)
    }
}
