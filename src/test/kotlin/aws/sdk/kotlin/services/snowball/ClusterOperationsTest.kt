/*
 * Exercises the cluster operations. The service starts with two clusters already present, so the
 * tests work on the first listed one and need no create call. The helpers firstClusterId and
 * describe wrap listClusters and describeCluster. Jobs join a cluster through the clusterId set in
 * the createJob block. Cancelling a cluster carries over to its new jobs, and cancelled clusters
 * refuse later updates.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.sdk.kotlin.services.snowball.paginators.clusterListEntries
import aws.sdk.kotlin.services.snowball.paginators.jobListEntries
import aws.sdk.kotlin.services.snowball.paginators.listClusterJobsPaginated
import aws.sdk.kotlin.services.snowball.paginators.listClustersPaginated
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClusterOperationsTest : StandInTest() {
    /**
     * A fresh service per test means that cancelling or updating this cluster does not leak into
     * other tests.
     */
    private suspend fun firstClusterId(): String =
        client.listClusters(ListClustersRequest {}).clusterListEntries!!.first().clusterId!!

    private suspend fun describe(clusterId: String): ClusterMetadata =
        client.describeCluster(DescribeClusterRequest { this.clusterId = clusterId }).clusterMetadata!!

    @Test
    fun listClustersListsTheServicesClusters() = runBlocking {
        val entries = client.listClusters(ListClustersRequest {}).clusterListEntries!!
        // Both clusters exist before any call, and the first starts in AwaitingQuorum.
        assertEquals(2, entries.size)
        assertEquals(ClusterState.AwaitingQuorum, entries[0].clusterState)
        assertNotNull(entries[0].creationDate)
        assertNotNull(entries[0].description)
    }

    @Test
    fun describeClusterReturnsItsMetadata() = runBlocking {
        val clusterId = firstClusterId()
        val cluster = describe(clusterId)
        assertEquals(clusterId, cluster.clusterId)
        assertEquals(ClusterState.AwaitingQuorum, cluster.clusterState)
        // The preloaded cluster reports job type LocalUse.
        assertEquals(JobType.LocalUse, cluster.jobType)
        assertNotNull(cluster.snowballType)
        assertNotNull(cluster.addressId)
    }

    @Test
    fun updateClusterSetsGivenMembers() = runBlocking {
        val clusterId = firstClusterId()
        val before = describe(clusterId)
        client.updateCluster(UpdateClusterRequest {
            this.clusterId = clusterId
            description = "updated"
            shippingOption = ShippingOption.Express
            // Only description, shippingOption and notification are sent. The roleArn check at 383
            // shows that members left unset keep their old values.
            notification = Notification { snsTopicArn = "arn:topic" }
        })
        val after = describe(clusterId)
        assertEquals("updated", after.description)
        assertEquals(ShippingOption.Express, after.shippingOption)
        assertEquals("arn:topic", after.notification!!.snsTopicArn)
        assertEquals(before.roleArn, after.roleArn)
    }

    @Test
    fun cancelClusterCancelsItAndItsNewJobs() = runBlocking {
        val clusterId = firstClusterId()
        // A job created with this clusterId is a member of the cluster, so it is cancelled along
        // with it at 392.
        val jobId = createJob { this.clusterId = clusterId }
        client.cancelCluster(CancelClusterRequest { this.clusterId = clusterId })
        assertEquals(ClusterState.Cancelled, describe(clusterId).clusterState)
        assertEquals(JobState.Cancelled, client.describeJob(DescribeJobRequest { this.jobId = jobId }).jobMetadata!!.jobState)
    }

    @Test
    fun listClusterJobsListsJobsCreatedInTheCluster() = runBlocking {
        val clusterId = firstClusterId()
        // A job with no clusterId must not show up in the cluster's job list.
        createJob("elsewhere")
        val jobId = createJob("in cluster") { this.clusterId = clusterId }
        val entries = client.listClusterJobs(ListClusterJobsRequest { this.clusterId = clusterId }).jobListEntries!!
        assertEquals(listOf(jobId), entries.map { it.jobId })
        assertEquals("in cluster", entries.single().description)
    }

    @Test
    fun cancelledClusterRefusesUpdateAndCancel() = runBlocking {
        val clusterId = firstClusterId()
        client.cancelCluster(CancelClusterRequest { this.clusterId = clusterId })
        // Clusters reuse InvalidJobStateException for refused calls, the same type jobs use.
        assertThrows<InvalidJobStateException> {
            runBlocking { client.updateCluster(UpdateClusterRequest { this.clusterId = clusterId; description = "late" }) }
        }
        assertThrows<InvalidJobStateException> {
            runBlocking { client.cancelCluster(CancelClusterRequest { this.clusterId = clusterId }) }
        }
        Unit
    }

    @Test
    fun unknownClusterIdGivesInvalidResource() = runBlocking {
        val describe = assertThrows<InvalidResourceException> { runBlocking { describe("CIDnone") } }
        assertEquals("CLUSTER", describe.resourceType)
        val jobs = assertThrows<InvalidResourceException> {
            runBlocking { client.listClusterJobs(ListClusterJobsRequest { clusterId = "CIDnone" }) }
        }
        assertEquals("CLUSTER", jobs.resourceType)
        // createJob with an unknown clusterId fails too. Its resourceType is not checked here.
        assertThrows<InvalidResourceException> { runBlocking { createJob { clusterId = "CIDnone" } } }
        Unit
    }

    @Test
    fun clusterPaginatorsCrossPageBoundaries() = runBlocking {
        // Two clusters with maxResults 1 take two pages, flattened into two entries.
        val clusters = client.listClustersPaginated(ListClustersRequest { maxResults = 1 }).clusterListEntries().toList()
        assertEquals(2, clusters.size)
        val clusterId = clusters[0].clusterId!!
        // Three jobs go into the first cluster. Paged one at a time, they must come back in
        // creation order.
        val jobIds = (1..3).map { createJob { this.clusterId = clusterId } }
        val listed = client.listClusterJobsPaginated(ListClusterJobsRequest { this.clusterId = clusterId; maxResults = 1 })
            .jobListEntries().toList()
        assertEquals(jobIds, listed.map { it.jobId })
    }
}
