/*
 * Unpacks each ListCompatibleImagesResponse page given to emit and passes its CompatibleImage
 * items, in order, to the wrapped collector.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.CompatibleImage
import aws.sdk.kotlin.services.snowball.model.ListCompatibleImagesResponse
import kotlinx.coroutines.flow.FlowCollector

public class CompatibleImagesFlowCollector<T>(
    private val collector: FlowCollector<CompatibleImage>
) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        // The cast lets the next line read compatibleImages; any other value type throws
        // ClassCastException, and a null list emits nothing.
        value as ListCompatibleImagesResponse
        value.compatibleImages?.forEach { item ->
            collector.emit(item)
        }
    }
}
