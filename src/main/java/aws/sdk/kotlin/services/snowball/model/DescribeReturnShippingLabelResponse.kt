/*
 * Response describing a return label: optional status, expiry instant and label URI string,
 * assembled through the companion invoke and its Builder with every field defaulting to null.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class DescribeReturnShippingLabelResponse private constructor(builder: Builder) {
    public val status: ShippingLabelStatus? = builder.status
    /**
     * Kept as a runtime Instant; null when the builder never set it.
     */
    public val expirationDate: Instant? = builder.expirationDate
    public val returnShippingLabelUri: String? = builder.returnShippingLabelUri

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeReturnShippingLabelResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var status: ShippingLabelStatus? = null
        public var expirationDate: Instant? = null
        public var returnShippingLabelUri: String? = null

        @PublishedApi
        internal fun build(): DescribeReturnShippingLabelResponse = DescribeReturnShippingLabelResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
