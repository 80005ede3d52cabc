/*
 * Read-only record holding three kinds of job ids (current, replacement and an associated list),
 * an auto-renew flag, start and end instants, a status, a pricing type and a device type. Every
 * property is nullable and is copied from the Builder when build runs. Nothing here checks that
 * the start instant precedes the end instant or that the status text matches any set of values.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class LongTermPricingListEntry private constructor(builder: Builder) {
    public val currentActiveJob: String? = builder.currentActiveJob
    public val longTermPricingAutoRenew: Boolean? = builder.longTermPricingAutoRenew
    public val jobIds: List<String>? = builder.jobIds
    public val longTermPricingEndDate: Instant? = builder.longTermPricingEndDate
    public val longTermPricingId: String? = builder.longTermPricingId
    public val longTermPricingStartDate: Instant? = builder.longTermPricingStartDate
    /**
     * Status is a plain String rather than a sealed type like longTermPricingType, so any text is
     * kept as given instead of being wrapped in SdkUnknown.
     */
    public val longTermPricingStatus: String? = builder.longTermPricingStatus
    public val longTermPricingType: LongTermPricingType? = builder.longTermPricingType
    public val replacementJob: String? = builder.replacementJob
    public val snowballType: SnowballType? = builder.snowballType

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): LongTermPricingListEntry = Builder().apply(block).build()
    }

    public class Builder {
        public var currentActiveJob: String? = null
        public var longTermPricingAutoRenew: Boolean? = null
        public var jobIds: List<String>? = null
        public var longTermPricingEndDate: Instant? = null
        public var longTermPricingId: String? = null
        public var longTermPricingStartDate: Instant? = null
        public var longTermPricingStatus: String? = null
        public var longTermPricingType: LongTermPricingType? = null
        public var replacementJob: String? = null
        public var snowballType: SnowballType? = null

        @PublishedApi
        internal fun build(): LongTermPricingListEntry = LongTermPricingListEntry(this)

        internal fun correctErrors(): Builder = this
    }
}
