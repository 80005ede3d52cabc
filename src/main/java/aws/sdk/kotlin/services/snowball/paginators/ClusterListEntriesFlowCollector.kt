/*
 * Unpacks each ListClustersResponse page given to emit and passes its ClusterListEntry items, in
 * list order, to the wrapped collector.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.ClusterListEntry
import aws.sdk.kotlin.services.snowball.model.ListClustersResponse
import kotlinx.coroutines.flow.FlowCollector

public class ClusterListEntriesFlowCollector<T>(
    private val collector: FlowCollector<ClusterListEntry>
) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        // The cast smart-casts value for the next line; a page whose clusterListEntries is null
        // emits nothing.
        value as ListClustersResponse
        value.clusterListEntries?.forEach { item ->
            collector.emit(item)
        }
    }
}
