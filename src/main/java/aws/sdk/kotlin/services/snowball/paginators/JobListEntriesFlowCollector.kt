/*
 * Unpacks each ListClusterJobsResponse page given to emit and passes its JobListEntry items, in
 * order, to the wrapped collector.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.JobListEntry
import aws.sdk.kotlin.services.snowball.model.ListClusterJobsResponse
import kotlinx.coroutines.flow.FlowCollector

public class JobListEntriesFlowCollector<T>(
    private val collector: FlowCollector<JobListEntry>
) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        value as ListClusterJobsResponse
        // Each item waits on the suspending downstream emit before the next; a null list emits
        // nothing.
        value.jobListEntries?.forEach { item ->
            collector.emit(item)
        }
    }
}
