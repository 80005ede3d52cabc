/*
 * Flattens each page of long-term pricing list responses into its pricing entries and passes them
 * downstream one at a time, in page order.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.ListLongTermPricingResponse
import aws.sdk.kotlin.services.snowball.model.LongTermPricingListEntry
import kotlinx.coroutines.flow.FlowCollector

internal class LongTermPricingEntriesCollector<T>(
    private val collector: FlowCollector<LongTermPricingListEntry>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ListLongTermPricingResponse
        val resultItems = response.longTermPricingEntries
            ?: return
        for (item in resultItems) {
            collector.emit(item)
        }
    }
}
