// Stand-in for the serde-cbor runtime module, written for this project (see README).
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.content.BigDecimal
import aws.smithy.kotlin.runtime.content.BigInteger
import aws.smithy.kotlin.runtime.content.Document
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.expectTrait
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import java.io.ByteArrayOutputStream

/**
 * Writes CBOR. One object plays every serializer role over a single generator, so nested
 * structs and lists are written in place. Structs are maps keyed by each field's CborSerialName,
 * lists are arrays, both of indefinite length. Only the kinds this project sends are supported.
 */
public class CborSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = CBORFactory().createGenerator(out)

    override fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }

    public fun toHttpBody(): HttpBody = HttpBody.fromBytes(toByteArray())

    override fun beginStruct(descriptor: SdkFieldDescriptor): StructSerializer = apply { gen.writeStartObject() }
    override fun beginList(descriptor: SdkFieldDescriptor): ListSerializer = apply { gen.writeStartArray() }
    /**
     * Maps throw in this stub, here and in mapField and every entry overload, whereas the
     * smithy-kotlin CborSerializer writes them as CBOR maps.
     */
    override fun beginMap(descriptor: SdkFieldDescriptor): MapSerializer = unsupported("maps")

    override fun endStruct(): Unit = gen.writeEndObject()
    override fun endList(): Unit = gen.writeEndArray()
    override fun endMap(): Unit = unsupported("maps")

    private fun key(descriptor: SdkFieldDescriptor) = gen.writeFieldName(descriptor.expectTrait<CborSerialName>().name)

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) { key(descriptor); serializeBoolean(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Byte) { key(descriptor); serializeByte(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Short) { key(descriptor); serializeShort(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Char) { key(descriptor); serializeChar(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Int) { key(descriptor); serializeInt(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Long) { key(descriptor); serializeLong(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Float) { key(descriptor); serializeFloat(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Double) { key(descriptor); serializeDouble(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: BigInteger) { key(descriptor); serializeBigInteger(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: BigDecimal) { key(descriptor); serializeBigDecimal(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: String) { key(descriptor); serializeString(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) { key(descriptor); serializeInstant(value, format) }
    override fun field(descriptor: SdkFieldDescriptor, value: Document?) { key(descriptor); serializeDocument(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) { key(descriptor); serializeSdkSerializable(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: ByteArray) { key(descriptor); serializeByteArray(value) }
    override fun nullField(descriptor: SdkFieldDescriptor) { key(descriptor); serializeNull() }

    override fun structField(descriptor: SdkFieldDescriptor, block: StructSerializer.() -> Unit) {
        key(descriptor)
        beginStruct(descriptor).block()
        endStruct()
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        key(descriptor)
        beginList(descriptor).block()
        endList()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit): Unit = unsupported("maps")

    override fun serializeBoolean(value: Boolean): Unit = gen.writeBoolean(value)
    override fun serializeInt(value: Int): Unit = gen.writeNumber(value)
    override fun serializeLong(value: Long): Unit = gen.writeNumber(value)
    override fun serializeDouble(value: Double): Unit = gen.writeNumber(value)
    override fun serializeString(value: String): Unit = gen.writeString(value)
    override fun serializeNull(): Unit = gen.writeNull()
    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    // The protocol always sends a timestamp as tag 1 and epoch seconds, whatever the format asks.
    override fun serializeInstant(value: Instant, format: TimestampFormat) {
        gen.writeTag(1)
        if (value.nanosecondsOfSecond == 0) {
            gen.writeNumber(value.epochSeconds)
        } else {
            gen.writeNumber(value.epochSeconds + value.nanosecondsOfSecond / 1_000_000_000.0)
        }
    }

    /**
     * Bytes, shorts, floats, big integers, big decimals and blobs throw in this stub, while the
     * smithy-kotlin CborSerializer encodes each of them.
     */
    override fun serializeByte(value: Byte): Unit = unsupported("bytes")
    override fun serializeShort(value: Short): Unit = unsupported("shorts")
    override fun serializeChar(value: Char): Unit = unsupported("chars")
    override fun serializeFloat(value: Float): Unit = unsupported("floats")
    override fun serializeBigInteger(value: BigInteger): Unit = unsupported("big integers")
    override fun serializeBigDecimal(value: BigDecimal): Unit = unsupported("big decimals")
    override fun serializeByteArray(value: ByteArray): Unit = unsupported("blobs")
    override fun serializeDocument(value: Document?): Unit = unsupported("documents")

    override fun entry(key: String, value: Boolean?): Unit = unsupported("maps")
    override fun entry(key: String, value: Byte?): Unit = unsupported("maps")
    override fun entry(key: String, value: Short?): Unit = unsupported("maps")
    override fun entry(key: String, value: Char?): Unit = unsupported("maps")
    override fun entry(key: String, value: Int?): Unit = unsupported("maps")
    override fun entry(key: String, value: Long?): Unit = unsupported("maps")
    override fun entry(key: String, value: Float?): Unit = unsupported("maps")
    override fun entry(key: String, value: Double?): Unit = unsupported("maps")
    override fun entry(key: String, value: String?): Unit = unsupported("maps")
    override fun entry(key: String, value: Instant?, format: TimestampFormat): Unit = unsupported("maps")
    override fun entry(key: String, value: SdkSerializable?): Unit = unsupported("maps")
    override fun entry(key: String, value: Document?): Unit = unsupported("maps")
    override fun entry(key: String, value: ByteArray?): Unit = unsupported("maps")
    override fun listEntry(key: String, listDescriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit): Unit = unsupported("maps")
    override fun mapEntry(key: String, mapDescriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit): Unit = unsupported("maps")

    private fun unsupported(what: String): Nothing = throw SerializationException("CBOR $what not supported")
}
