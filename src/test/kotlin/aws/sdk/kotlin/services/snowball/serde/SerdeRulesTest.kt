/*
 * Checks the generated CBOR document serializers and deserializers through the same CborSerializer
 * and CborDeserializer the client uses. A separate Jackson CBOR mapper writes raw payloads and
 * reads the encoded keys back, so the tests see exactly which keys go over the wire. It covers
 * nested round trips, which members are left out, rejection of null list elements, skipping of
 * unknown keys and values, and how error bodies map to exceptions.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.*
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.time.Instant
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The serde rules, run through the CBOR codec the client uses. */
class SerdeRulesTest {
    /**
     * Jackson works apart from the codec under test, so a fault in that codec can't hide itself on
     * both sides.
     */
    private val cbor = ObjectMapper(CBORFactory())

    /**
     * Runs the given serialize function on a fresh CborSerializer and returns the bytes it wrote.
     */
    private fun <T> encode(input: T, serialize: (Serializer, T) -> Unit): ByteArray =
        CborSerializer().also { serialize(it, input) }.toByteArray()

    /**
     * Reads the encoded top-level map and returns only its key names, to show which members were
     * written.
     */
    private fun <T> keysOf(input: T, serialize: (Serializer, T) -> Unit): Set<String> =
        cbor.readValue(encode(input, serialize), Map::class.java).keys.map { it as String }.toSet()

    @Test
    fun nestedDocumentRoundTrips() {
        val resource = JobResource {
            s3Resources = listOf(S3Resource {
                bucketArn = "arn:bucket"
                keyRange = KeyRange { beginMarker = "a"; endMarker = "m" }
                targetOnDeviceServices = listOf(
                    TargetOnDeviceService { serviceName = DeviceServiceName.S3OnDeviceService; transferOption = TransferOption.Export },
                    TargetOnDeviceService { serviceName = DeviceServiceName.NfsOnDeviceService },
                )
            })
            lambdaResources = listOf(LambdaResource {
                lambdaArn = "arn:fn"
                eventTriggers = listOf(EventTriggerDefinition { eventResourceArn = "arn:event" })
            })
            ec2AmiResources = listOf(Ec2AmiResource { amiId = "img-1"; snowballAmiId = "sb-1" })
        }
        val read = deserializeJobResourceDocument(CborDeserializer(encode(resource, ::serializeJobResourceDocument)))
        val s3 = read.s3Resources!!.single()
        assertEquals("arn:bucket", s3.bucketArn)
        assertEquals("m", s3.keyRange!!.endMarker)
        assertEquals(listOf(DeviceServiceName.S3OnDeviceService, DeviceServiceName.NfsOnDeviceService), s3.targetOnDeviceServices!!.map { it.serviceName })
        assertEquals(TransferOption.Export, s3.targetOnDeviceServices!![0].transferOption)
        assertNull(s3.targetOnDeviceServices!![1].transferOption)
        assertEquals("arn:event", read.lambdaResources!!.single().eventTriggers!!.single().eventResourceArn)
        assertEquals("sb-1", read.ec2AmiResources!!.single().snowballAmiId)

        // 86_400 seconds is one whole day after the epoch, so the date must round-trip exactly.
        val pickup = PickupDetails { name = "Pat"; identificationExpirationDate = Instant.fromEpochSeconds(86_400) }
        val readPickup = deserializePickupDetailsDocument(CborDeserializer(encode(pickup, ::serializePickupDetailsDocument)))
        assertEquals(86_400L, readPickup.identificationExpirationDate!!.epochSeconds)
    }

    @Test
    fun nullMembersAreLeftOutButUncheckedFlagsAlwaysWritten() {
        // Only Name was set, yet IsRestricted is written as well. StorageLimit and NotifyAll
        // behave the same way in the lines below.
        assertEquals(setOf("Name", "IsRestricted"), keysOf(Address { name = "n" }, ::serializeAddressDocument))
        // The member reference Serializer::serializeNotificationDocument fits the (Serializer, T)
        // -> Unit parameter, with the receiver as its first argument.
        assertEquals(setOf("NotifyAll"), keysOf(Notification {}, Serializer::serializeNotificationDocument))
        assertEquals(setOf("StorageLimit"), keysOf(NfsOnDeviceServiceConfiguration {}, ::serializeNfsOnDeviceServiceConfigurationDocument))
        assertEquals(setOf("StorageLimit"), keysOf(TgwOnDeviceServiceConfiguration {}, ::serializeTgwOnDeviceServiceConfigurationDocument))
        assertEquals(emptySet<String>(), keysOf(S3OnDeviceServiceConfiguration {}, ::serializeS3OnDeviceServiceConfigurationDocument))
        // An empty list is still written as a key, unlike a null list.
        assertEquals(setOf("JobStatesToNotify", "NotifyAll"), keysOf(Notification { jobStatesToNotify = emptyList() }, Serializer::serializeNotificationDocument))
    }

    @Test
    fun nullListElementIsRejected() {
        // A list holding one null element. The error message must name the field, S3Resources.
        val payload = cbor.writeValueAsBytes(mapOf("S3Resources" to listOf(null)))
        val e = assertThrows<DeserializationException> { deserializeJobResourceDocument(CborDeserializer(payload)) }
        assertTrue(e.message!!.contains("S3Resources"))
    }

    @Test
    fun unknownKeysAreSkipped() {
        // Unknown keys sit before, between and after the known ones. They hold nested maps and
        // lists, so skipping must consume whole values.
        val payload = cbor.writeValueAsBytes(
            mapOf(
                "Extra" to mapOf("Deep" to listOf(1, mapOf("x" to "y")), "Flag" to true),
                "NotifyAll" to true,
                "Later" to listOf("a", "b"),
                "JobStatesToNotify" to listOf("Complete", "SomethingNew"),
            ),
        )
        val read = deserializeNotificationDocument(CborDeserializer(payload))
        assertTrue(read.notifyAll)
        assertEquals(JobState.Complete, read.jobStatesToNotify!![0])
        // An enum value the model does not know is kept with its raw string, not rejected.
        assertEquals("SomethingNew", read.jobStatesToNotify!![1].value)
    }

    @Test
    fun errorBodiesMapToTypedExceptions() {
        // The response body here is empty. The error bytes are passed straight to deserialize,
        // which reads them in its place.
        fun fail(body: ByteArray?): Throwable {
            val call = HttpCall(
                HttpRequestBuilder().apply { method = HttpMethod.POST }.build(),
                HttpResponse(HttpStatusCode.BadRequest, Headers.Empty, HttpBody.Empty),
                Instant.now(),
                Instant.now(),
            )
            return assertThrows<SnowballException> { DescribeJobOperationDeserializer().deserialize(ExecutionContext(), call, body) }
        }
        val namespaced = cbor.writeValueAsBytes(
            mapOf("__type" to "ns.jobs#InvalidResourceException", "Message" to "no such job", "ResourceType" to "JOB"),
        )
        val typed = fail(namespaced) as InvalidResourceException
        assertEquals("JOB", typed.resourceType)
        assertEquals("no such job", typed.message)
        assertEquals("InvalidResourceException", typed.sdkErrorMetadata.errorCode)

        // A code with no modelled type gives the base SnowballException, and its message is still
        // read from the lowercase "message" key.
        val unmodelled = fail(cbor.writeValueAsBytes(mapOf("__type" to "ThrottlingException", "message" to "slow down")))
        assertEquals(SnowballException::class, unmodelled::class)
        assertEquals("slow down", unmodelled.message)

        // A top-level list is not an error map, so the result is the base exception with a
        // parse-failure message.
        val unreadable = fail(cbor.writeValueAsBytes(listOf("not", "a", "map")))
        assertEquals(SnowballException::class, unreadable::class)
        assertTrue(unreadable.message!!.startsWith("Failed to parse response as 'rpcv2Cbor' error"))
    }
}
