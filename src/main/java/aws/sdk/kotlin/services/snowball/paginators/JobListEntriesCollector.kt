/*
 * Flattens each page of list-jobs responses into its job entries and re-emits them downstream one
 * at a time.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.ListJobsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class JobListEntriesCollector<T>(
    private val collector: FlowCollector<JobListEntry>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a ListJobsResponse, and any other value makes this cast
        // throw.
        val response = value as ListJobsResponse
        val resultItems = response.jobListEntries
            ?: return
        for (item in resultItems) {
            collector.emit(item)
        }
    }
}
