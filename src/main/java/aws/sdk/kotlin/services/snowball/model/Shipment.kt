/*
 * Pairs a status with a tracking number. The status is a plain String rather than a sealed type,
 * so any value passes through unchanged.
 */
package aws.sdk.kotlin.services.snowball.model

public class Shipment private constructor(builder: Builder) {
    public val status: String? = builder.status
    public val trackingNumber: String? = builder.trackingNumber

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Shipment = Builder().apply(block).build()
    }

    public class Builder {
        public var status: String? = null
        public var trackingNumber: String? = null

        @PublishedApi
        internal fun build(): Shipment = Shipment(this)

        internal fun correctErrors(): Builder = this
    }
}
