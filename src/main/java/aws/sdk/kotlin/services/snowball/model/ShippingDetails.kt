/*
 * Combines a ShippingOption with inbound and outbound Shipment records, each optional. Both
 * shipments share one type, so direction is known only from which property holds it. build stores
 * the references the block assigned.
 */
package aws.sdk.kotlin.services.snowball.model

public class ShippingDetails private constructor(builder: Builder) {
    public val shippingOption: ShippingOption? = builder.shippingOption
    public val inboundShipment: Shipment? = builder.inboundShipment
    public val outboundShipment: Shipment? = builder.outboundShipment

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ShippingDetails = Builder().apply(block).build()
    }

    public class Builder {
        public var shippingOption: ShippingOption? = null
        public var inboundShipment: Shipment? = null
        public var outboundShipment: Shipment? = null

        @PublishedApi
        internal fun build(): ShippingDetails = ShippingDetails(this)

        internal fun correctErrors(): Builder = this
    }
}
