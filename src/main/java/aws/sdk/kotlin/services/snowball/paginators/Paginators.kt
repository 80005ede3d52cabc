/*
 * Exposes each paged Snowball list call as a cold Flow of response pages, and each page flow as a
 * flow of its items. Every *Paginated extension gives the generic paginate loop three things: a
 * way to put a token into a request, a way to read the token off a response, and the client call.
 * paginate sends a request, emits the page and repeats until a page has no token. The item
 * extensions wrap the page flow in a new flow and collect it through a per-type collector built
 * with the new flow's emitter.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.SnowballClient
import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.ClusterListEntry
import aws.sdk.kotlin.services.snowball.model.CompatibleImage
import aws.sdk.kotlin.services.snowball.model.DescribeAddressesRequest
import aws.sdk.kotlin.services.snowball.model.DescribeAddressesResponse
import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.ListClusterJobsRequest
import aws.sdk.kotlin.services.snowball.model.ListClusterJobsResponse
import aws.sdk.kotlin.services.snowball.model.ListClustersRequest
import aws.sdk.kotlin.services.snowball.model.ListClustersResponse
import aws.sdk.kotlin.services.snowball.model.ListCompatibleImagesRequest
import aws.sdk.kotlin.services.snowball.model.ListCompatibleImagesResponse
import aws.sdk.kotlin.services.snowball.model.ListJobsRequest
import aws.sdk.kotlin.services.snowball.model.ListJobsResponse
import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingRequest
import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingResponse
import aws.sdk.kotlin.services.snowball.model.LongTermPricingListEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pages through a list operation: each page's nextToken goes into the next request, until a page
 * comes back without one.
 */
private fun <Req, Resp> paginate(
    initialRequest: Req,
    withToken: Req.(String) -> Req,
    nextToken: Resp.() -> String?,
    call: suspend (Req) -> Resp,
): Flow<Resp> = flow {
    // Starts from the caller's request. Nothing is sent until the flow is collected, and each new
    // collection begins again from this first request.
    var request = initialRequest
    while (true) {
        // An exception from the call ends the flow and reaches the collector, after any earlier
        // pages have already been emitted.
        val page = call(request)
        emit(page)
        val cursor = page.nextToken()
        // A null token and an empty token both end paging, so a last page whose token is "" stops
        // the loop just as a missing token does.
        if (cursor.isNullOrEmpty()) break
        // Each follow-up request is built from initialRequest, not from the previous request. Only
        // the token changes, so any other fields the caller set carry over to every page.
        request = initialRequest.withToken(cursor)
    }
}

public fun SnowballClient.describeAddressesPaginated(initialRequest: DescribeAddressesRequest = DescribeAddressesRequest {}): Flow<DescribeAddressesResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::describeAddresses)

public fun Flow<DescribeAddressesResponse>.addresses(): Flow<Address> = flow { collect(AddressesFlowCollector(this)) }

public fun SnowballClient.listJobsPaginated(initialRequest: ListJobsRequest = ListJobsRequest {}): Flow<ListJobsResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::listJobs)

public fun Flow<ListJobsResponse>.jobListEntries(): Flow<JobListEntry> = flow { collect(JobListEntriesCollector(this)) }

public fun SnowballClient.listLongTermPricingPaginated(initialRequest: ListLongTermPricingRequest = ListLongTermPricingRequest {}): Flow<ListLongTermPricingResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::listLongTermPricing)

public fun Flow<ListLongTermPricingResponse>.longTermPricingEntries(): Flow<LongTermPricingListEntry> =
    flow { collect(LongTermPricingEntriesCollector(this)) }

public fun SnowballClient.listClustersPaginated(initialRequest: ListClustersRequest = ListClustersRequest {}): Flow<ListClustersResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::listClusters)

public fun Flow<ListClustersResponse>.clusterListEntries(): Flow<ClusterListEntry> = flow { collect(ClusterListEntriesFlowCollector(this)) }

/**
 * Unlike the other paginators, this one has no default request, so the caller must always pass
 * one.
 */
public fun SnowballClient.listClusterJobsPaginated(initialRequest: ListClusterJobsRequest): Flow<ListClusterJobsResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::listClusterJobs)

/**
 * Both jobListEntries extensions take a Flow receiver, which erases to the same JVM signature.
 * This one needs its own JVM name to compile alongside the ListJobsResponse version.
 */
@JvmName("listClusterJobsResponseJobListEntries")
public fun Flow<ListClusterJobsResponse>.jobListEntries(): Flow<JobListEntry> = flow { collect(JobListEntriesFlowCollector(this)) }

public fun SnowballClient.listCompatibleImagesPaginated(initialRequest: ListCompatibleImagesRequest = ListCompatibleImagesRequest {}): Flow<ListCompatibleImagesResponse> =
    paginate(initialRequest, { copy { nextToken = it } }, { nextToken }, ::listCompatibleImages)

public fun Flow<ListCompatibleImagesResponse>.compatibleImages(): Flow<CompatibleImage> = flow { collect(CompatibleImagesFlowCollector(this)) }
