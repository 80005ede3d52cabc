/*
 * Covers return shipping labels and long-term pricing. A label hangs off a job: each job gets at
 * most one, and a cancelled job gets none. Pricing entries are created through createPricing. They
 * record the jobs that name them through longTermPricingId in the createJob block, and they list
 * one per page in creation order.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.sdk.kotlin.services.snowball.paginators.listLongTermPricingPaginated
import aws.sdk.kotlin.services.snowball.paginators.longTermPricingEntries
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.ZoneOffset

class LabelAndPricingOperationsTest : StandInTest() {
    /**
     * Every pricing made here is Edge with auto-renew on. Only the term type varies, defaulting to
     * OneYear, and the function returns the new ID.
     */
    private suspend fun createPricing(type: LongTermPricingType = LongTermPricingType.OneYear): String =
        client.createLongTermPricing(CreateLongTermPricingRequest {
            longTermPricingType = type
            snowballType = SnowballType.Edge
            isLongTermPricingAutoRenew = true
        }).longTermPricingId!!

    @Test
    fun createReturnShippingLabelAnswersItsStatus() = runBlocking {
        val jobId = createJob()
        val response = client.createReturnShippingLabel(CreateReturnShippingLabelRequest {
            this.jobId = jobId
            shippingOption = ShippingOption.Express
        })
        // The label is reported Succeeded straight away, with no pending state to poll.
        assertEquals(ShippingLabelStatus.Succeeded, response.status)
    }

    @Test
    fun describeReturnShippingLabelReturnsTheLabel() = runBlocking {
        val jobId = createJob()
        // No shippingOption is sent here, yet the label is still created.
        client.createReturnShippingLabel(CreateReturnShippingLabelRequest { this.jobId = jobId })
        val label = client.describeReturnShippingLabel(DescribeReturnShippingLabelRequest { this.jobId = jobId })
        assertEquals(ShippingLabelStatus.Succeeded, label.status)
        assertTrue(label.returnShippingLabelUri!!.contains(jobId))
        assertTrue(label.expirationDate!! > Instant.now())
    }

    @Test
    fun createLongTermPricingReturnsNewId() = runBlocking {
        // New pricing IDs carry the "LTPID" prefix, the same shape as "LTPIDnone" used below.
        assertTrue(createPricing().startsWith("LTPID"))
    }

    @Test
    fun listLongTermPricingListsEntries() = runBlocking {
        val pricingId = createPricing(LongTermPricingType.ThreeYear)
        val entry = client.listLongTermPricing(ListLongTermPricingRequest {}).longTermPricingEntries!!.single()
        assertEquals(pricingId, entry.longTermPricingId)
        assertEquals(LongTermPricingType.ThreeYear, entry.longTermPricingType)
        assertEquals(SnowballType.Edge, entry.snowballType)
        assertEquals(true, entry.longTermPricingAutoRenew)
        // The status is compared as a plain string, not as an enum.
        assertEquals("ACTIVE", entry.longTermPricingStatus)
        // The start is moved to a java.time UTC offset so that plusYears adds calendar years.
        // Across a leap day, three calendar years are one day longer than 3 × 365 days of seconds.
        val start = java.time.Instant.ofEpochSecond(entry.longTermPricingStartDate!!.epochSeconds).atOffset(ZoneOffset.UTC)
        assertEquals(start.plusYears(3).toEpochSecond(), entry.longTermPricingEndDate!!.epochSeconds)
    }

    @Test
    fun secondLabelAndLabelForCancelledJobAreRefused() = runBlocking {
        val jobId = createJob()
        client.createReturnShippingLabel(CreateReturnShippingLabelRequest { this.jobId = jobId })
        // A second label for the same job is refused with its own exception type.
        assertThrows<ReturnShippingLabelAlreadyExistsException> {
            runBlocking { client.createReturnShippingLabel(CreateReturnShippingLabelRequest { this.jobId = jobId }) }
        }
        val cancelled = createJob()
        client.cancelJob(CancelJobRequest { this.jobId = cancelled })
        assertThrows<InvalidJobStateException> {
            runBlocking { client.createReturnShippingLabel(CreateReturnShippingLabelRequest { this.jobId = cancelled }) }
        }
        val unlabelled = assertThrows<InvalidResourceException> {
            // The cancelled job never got a label, so describing one reports resource type JOB.
            runBlocking { client.describeReturnShippingLabel(DescribeReturnShippingLabelRequest { this.jobId = cancelled }) }
        }
        assertEquals("JOB", unlabelled.resourceType)
    }

    @Test
    fun jobNamingPricingShowsUpInItsEntry() = runBlocking {
        val pricingId = createPricing()
        val jobId = createJob { longTermPricingId = pricingId }
        val entry = client.listLongTermPricing(ListLongTermPricingRequest {}).longTermPricingEntries!!.single()
        // The job that named the pricing is both its only listed job and its current active job.
        assertEquals(listOf(jobId), entry.jobIds)
        assertEquals(jobId, entry.currentActiveJob)
        assertThrows<InvalidResourceException> { runBlocking { createJob { longTermPricingId = "LTPIDnone" } } }
        Unit
    }

    @Test
    fun pricingPaginatorCrossesPageBoundary() = runBlocking {
        val ids = (1..3).map { createPricing() }
        // Three pricings with maxResults 1 take three pages and must keep creation order.
        val entries = client.listLongTermPricingPaginated(ListLongTermPricingRequest { maxResults = 1 }).longTermPricingEntries().toList()
        assertEquals(ids, entries.map { it.longTermPricingId })
    }
}
