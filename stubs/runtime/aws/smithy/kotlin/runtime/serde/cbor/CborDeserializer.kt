// Stand-in for the serde-cbor runtime module, written for this project (see README).
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.content.BigDecimal
import aws.smithy.kotlin.runtime.content.BigInteger
import aws.smithy.kotlin.runtime.content.Document
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.findTrait
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Reads CBOR as one cursor over the payload. Every read takes exactly one value, so the
 * iterators it hands out and the nested document readers that call back into it share the same
 * position. Only the kinds this project receives are supported.
 */
public class CborDeserializer(payload: ByteArray) : Deserializer {
    private val parser = CBORFactory().createParser(payload)

    // Set when hasNextElement has already moved onto the element's first token, so the next
    // read starts there instead of advancing.
    private var peeked = false

    private val primitives = Primitives()

    private fun next(): JsonToken {
        if (peeked) {
            peeked = false
            return parser.currentToken()
        }
        return parser.nextToken() ?: throw DeserializationException("unexpected end of CBOR payload")
    }

    private fun expect(vararg tokens: JsonToken): JsonToken {
        val token = next()
        if (token !in tokens) throw DeserializationException("expected ${tokens.joinToString(" or ")} but found $token")
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        return object : Deserializer.FieldIterator, PrimitiveDeserializer by primitives {
            override fun findNextFieldIndex(): Int? {
                if (expect(JsonToken.FIELD_NAME, JsonToken.END_OBJECT) == JsonToken.END_OBJECT) return null
                val name = parser.currentName()
                val field = descriptor.fields.find { it.findTrait<CborSerialName>()?.name == name }
                return field?.index ?: Deserializer.FieldIterator.UNKNOWN_FIELD
            }

            override fun skipValue() {
                next()
                parser.skipChildren()
            }
        }
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return object : Deserializer.ElementIterator, PrimitiveDeserializer by primitives {
            override fun hasNextElement(): Boolean {
                peeked = next() != JsonToken.END_ARRAY
                return peeked
            }

            override fun nextHasValue(): Boolean = parser.currentToken() != JsonToken.VALUE_NULL
        }
    }

    /**
     * Maps throw in this stub, unlike the smithy-kotlin CborDeserializer, which reads CBOR maps
     * into entries.
     */
    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator = unsupported("maps")

    private inner class Primitives : PrimitiveDeserializer {
        override fun deserializeString(): String {
            expect(JsonToken.VALUE_STRING)
            return parser.text
        }

        override fun deserializeInt(): Int {
            expect(JsonToken.VALUE_NUMBER_INT)
            return parser.intValue
        }

        override fun deserializeLong(): Long {
            expect(JsonToken.VALUE_NUMBER_INT)
            return parser.longValue
        }

        override fun deserializeDouble(): Double {
            expect(JsonToken.VALUE_NUMBER_FLOAT, JsonToken.VALUE_NUMBER_INT)
            return parser.doubleValue
        }

        override fun deserializeBoolean(): Boolean {
            expect(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE)
            return parser.booleanValue
        }

        // The protocol always sends a timestamp as epoch seconds (after tag 1, which the parser
        // takes in stride), whatever the format asks.
        override fun deserializeInstant(format: TimestampFormat): Instant {
            if (expect(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT) == JsonToken.VALUE_NUMBER_INT) {
                return Instant.fromEpochSeconds(parser.longValue, 0)
            }
            val seconds = parser.doubleValue
            val whole = floor(seconds)
            val nanos = ((seconds - whole) * 1_000_000_000).roundToLong()
            return Instant.fromEpochSeconds(whole.toLong() + nanos / 1_000_000_000, (nanos % 1_000_000_000).toInt())
        }

        // Bytes, shorts, floats, big integers, big decimals, blobs and nulls all throw in this
        // stub, whereas the smithy-kotlin runtime decodes each of them from CBOR.
        override fun deserializeByte(): Byte = unsupported("bytes")
        override fun deserializeShort(): Short = unsupported("shorts")
        override fun deserializeFloat(): Float = unsupported("floats")
        override fun deserializeBigInteger(): BigInteger = unsupported("big integers")
        override fun deserializeBigDecimal(): BigDecimal = unsupported("big decimals")
        override fun deserializeDocument(): Document = unsupported("documents")
        override fun deserializeNull(): Nothing? = unsupported("nulls")
        override fun deserializeByteArray(): ByteArray = unsupported("blobs")
    }

    private fun unsupported(what: String): Nothing = throw DeserializationException("CBOR $what not supported")
}
