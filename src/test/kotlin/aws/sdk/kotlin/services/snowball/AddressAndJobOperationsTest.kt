/*
 * Drives the address and job operations of a SnowballClient against the local SnowballStubService
 * that StandInTest starts for each test. Every test starts on an empty service, so the list calls
 * return only what that test created, in creation order. Errors are checked by typed exception and
 * by the members they carry. Calls that must fail run in a nested runBlocking, because
 * assertThrows takes a plain, non-suspending lambda.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.sdk.kotlin.services.snowball.paginators.addresses
import aws.sdk.kotlin.services.snowball.paginators.describeAddressesPaginated
import aws.sdk.kotlin.services.snowball.paginators.jobListEntries
import aws.sdk.kotlin.services.snowball.paginators.listJobsPaginated
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AddressAndJobOperationsTest : StandInTest() {
    @Test
    fun createAddressReturnsNewId() = runBlocking {
        // New address IDs carry the "ADID" prefix. The unknown-ID test below builds "ADIDnone" in
        // the same shape.
        assertTrue(createAddress().startsWith("ADID"))
    }

    @Test
    fun describeAddressReturnsStoredAddress() = runBlocking {
        val addressId = createAddress("Dock 4")
        val address = client.describeAddress(DescribeAddressRequest { this.addressId = addressId }).address!!
        assertEquals(addressId, address.addressId)
        assertEquals("Dock 4", address.name)
        // "Springfield" comes from the fixed city in createAddress, not from the name passed in.
        assertEquals("Springfield", address.city)
        // isRestricted is never set on the request, yet it reads back as false rather than as an
        // absent value.
        assertFalse(address.isRestricted)
    }

    @Test
    fun describeAddressesListsStoredAddresses() = runBlocking {
        val ids = listOf(createAddress("a"), createAddress("b"))
        val response = client.describeAddresses(DescribeAddressesRequest {})
        // Two addresses fit on one page, so there is no nextToken.
        assertEquals(ids, response.addresses!!.map { it.addressId })
        assertNull(response.nextToken)
    }

    @Test
    fun createJobReturnsNewId() = runBlocking {
        assertTrue(createJob().startsWith("JID"))
    }

    @Test
    fun describeJobReturnsMetadataWithNestedMembers() = runBlocking {
        // The block runs after createJob has set addressId, jobType and description, so it adds
        // the nested members on top of them.
        val jobId = createJob("nested") {
            snowballType = SnowballType.Edge
            shippingOption = ShippingOption.NextDay
            resources = JobResource {
                s3Resources = listOf(S3Resource {
                    bucketArn = "arn:bucket"
                    keyRange = KeyRange { beginMarker = "a"; endMarker = "z" }
                    targetOnDeviceServices = listOf(TargetOnDeviceService {
                        serviceName = DeviceServiceName.NfsOnDeviceService
                        transferOption = TransferOption.Import
                    })
                })
            }
            notification = Notification { jobStatesToNotify = listOf(JobState.Complete); notifyAll = true }
            // Whole epoch seconds are used, so the value checked at 131 must survive the round
            // trip exactly.
            pickupDetails = PickupDetails { name = "Pat"; identificationExpirationDate = Instant.fromEpochSeconds(1_900_000_000) }
        }
        val job = client.describeJob(DescribeJobRequest { this.jobId = jobId }).jobMetadata!!
        assertEquals(jobId, job.jobId)
        assertEquals(JobState.New, job.jobState)
        assertEquals(SnowballType.Edge, job.snowballType)
        // shippingOption is sent as a top-level request member but comes back nested in
        // shippingDetails.
        assertEquals(ShippingOption.NextDay, job.shippingDetails!!.shippingOption)
        assertEquals("nested", job.description)
        assertNotNull(job.creationDate)
        val s3 = job.resources!!.s3Resources!!.single()
        assertEquals("z", s3.keyRange!!.endMarker)
        assertEquals(TransferOption.Import, s3.targetOnDeviceServices!!.single().transferOption)
        assertEquals(listOf(JobState.Complete), job.notification!!.jobStatesToNotify)
        assertTrue(job.notification!!.notifyAll)
        assertEquals(1_900_000_000L, job.pickupDetails!!.identificationExpirationDate!!.epochSeconds)
    }

    @Test
    fun listJobsListsEntriesInCreationOrder() = runBlocking {
        val ids = listOf(createJob("first"), createJob("second"))
        val entries = client.listJobs(ListJobsRequest {}).jobListEntries!!
        assertEquals(ids, entries.map { it.jobId })
        assertEquals(listOf("first", "second"), entries.map { it.description })
        // Import is the default job type in createJob. isMaster is never sent, yet it reads false.
        assertEquals(JobType.Import, entries[0].jobType)
        assertEquals(false, entries[0].isMaster)
    }

    @Test
    fun closingAClientLeavesAnEngineItWasGivenOpen() = runBlocking {
        // The test owns this engine, and both clients below share it.
        val engine = DefaultHttpEngine()
        fun clientOn() = SnowballClient {
            endpointUrl = client.config.endpointUrl
            region = client.config.region
            credentialsProvider = client.config.credentialsProvider
            httpClient = engine
        }
        // Closing this first client must leave the shared engine usable, or the call on the second
        // client fails.
        clientOn().close()
        clientOn().use { assertEquals(10, it.getSnowballUsage(GetSnowballUsageRequest {}).snowballLimit) }
        // The test closes the engine itself, since neither client did.
        engine.close()
    }

    @Test
    fun cancelJobCancelsNewJob() = runBlocking {
        val jobId = createJob()
        client.cancelJob(CancelJobRequest { this.jobId = jobId })
        assertEquals(JobState.Cancelled, client.describeJob(DescribeJobRequest { this.jobId = jobId }).jobMetadata!!.jobState)
    }

    @Test
    fun getJobManifestNamesTheJob() = runBlocking {
        val jobId = createJob()
        assertTrue(client.getJobManifest(GetJobManifestRequest { this.jobId = jobId }).manifestUri!!.contains(jobId))
    }

    @Test
    fun getJobUnlockCodeAnswersTheJobsCode() = runBlocking {
        val jobId = createJob()
        val code = client.getJobUnlockCode(GetJobUnlockCodeRequest { this.jobId = jobId }).unlockCode
        assertFalse(code.isNullOrEmpty())
        // A second call for the same job returns the same code, so the code is fixed per job.
        assertEquals(code, client.getJobUnlockCode(GetJobUnlockCodeRequest { this.jobId = jobId }).unlockCode)
    }

    @Test
    fun getSoftwareUpdatesNamesTheJob() = runBlocking {
        val jobId = createJob()
        assertTrue(client.getSoftwareUpdates(GetSoftwareUpdatesRequest { this.jobId = jobId }).updatesUri!!.contains(jobId))
    }

    @Test
    fun getSnowballUsageCountsJobsInUse() = runBlocking {
        createJob()
        val cancelled = createJob()
        client.cancelJob(CancelJobRequest { jobId = cancelled })
        val usage = client.getSnowballUsage(GetSnowballUsageRequest {})
        assertEquals(10, usage.snowballLimit)
        // Two jobs were created and one was cancelled, so only 1 counts as in use against the
        // limit of 10.
        assertEquals(1, usage.snowballsInUse)
    }

    @Test
    fun unknownIdsGiveInvalidResourceWithItsType() = runBlocking {
        val address = assertThrows<InvalidResourceException> {
            runBlocking { client.describeAddress(DescribeAddressRequest { addressId = "ADIDnone" }) }
        }
        assertEquals("ADDRESS", address.resourceType)
        val job = assertThrows<InvalidResourceException> {
            runBlocking { client.describeJob(DescribeJobRequest { jobId = "JIDnone" }) }
        }
        assertEquals("JOB", job.resourceType)
        // errorCode is the bare shape name, with no namespace.
        assertEquals("InvalidResourceException", job.sdkErrorMetadata.errorCode)
        val newJob = assertThrows<InvalidResourceException> {
            runBlocking { client.createJob(CreateJobRequest { addressId = "ADIDnone" }) }
        }
        // createJob checks its address first, so an unknown addressId reports resource type
        // ADDRESS.
        assertEquals("ADDRESS", newJob.resourceType)
    }

    @Test
    fun cancelledJobRefusesFurtherWork() = runBlocking {
        val jobId = createJob()
        client.cancelJob(CancelJobRequest { this.jobId = jobId })
        // Once a job is cancelled, a second cancel is refused and no unlock code is given.
        assertThrows<InvalidJobStateException> { runBlocking { client.cancelJob(CancelJobRequest { this.jobId = jobId }) } }
        assertThrows<InvalidJobStateException> { runBlocking { client.getJobUnlockCode(GetJobUnlockCodeRequest { this.jobId = jobId }) } }
        // The trailing Unit makes the runBlocking body, and so the test method, return Unit and
        // not the assertThrows result.
        Unit
    }

    @Test
    fun foreignTokenGivesInvalidNextToken() = runBlocking {
        val e = assertThrows<InvalidNextTokenException> {
            runBlocking { client.listJobs(ListJobsRequest { nextToken = "not-issued" }) }
        }
        // The exception message repeats the token that was refused.
        assertTrue(e.message!!.contains("not-issued"))
    }

    @Test
    fun incompleteAddressGivesInvalidAddress() = runBlocking {
        // The address has a name only, with no street, city or postal code, so the service rejects
        // it.
        assertThrows<InvalidAddressException> {
            runBlocking { client.createAddress(CreateAddressRequest { address = Address { name = "No street" } }) }
        }
        Unit
    }

    @Test
    fun paginatorsCrossPageBoundaries() = runBlocking {
        val addressIds = (1..3).map { createAddress("a$it") }
        // With three addresses and maxResults 1, the paginator follows nextToken through three
        // pages of one item each.
        val pages = client.describeAddressesPaginated(DescribeAddressesRequest { maxResults = 1 }).toList()
        assertEquals(3, pages.size)
        // addresses() flattens the pages back into single items, which keep creation order.
        assertEquals(addressIds, client.describeAddressesPaginated(DescribeAddressesRequest { maxResults = 1 }).addresses().toList().map { it.addressId })

        val jobIds = (1..3).map { createJob("j$it") }
        // Each createJob also creates an address, but listJobs returns only the three jobs.
        assertEquals(jobIds, client.listJobsPaginated(ListJobsRequest { maxResults = 1 }).jobListEntries().toList().map { it.jobId })
    }
}
