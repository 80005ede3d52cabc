/*
 * Unpacks each DescribeAddressesResponse page given to emit and passes its Address items, in
 * order, to the wrapped collector.
 */
package aws.sdk.kotlin.services.snowball.paginators

import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.DescribeAddressesResponse
import kotlinx.coroutines.flow.FlowCollector

public class AddressesFlowCollector<T>(
    private val collector: FlowCollector<Address>
) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException; a null addresses list emits nothing.
        value as DescribeAddressesResponse
        value.addresses?.forEach { item ->
            collector.emit(item)
        }
    }
}
