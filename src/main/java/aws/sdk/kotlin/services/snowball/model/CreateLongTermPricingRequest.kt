/*
 * Carries the inputs to CreateLongTermPricing: a LongTermPricingType, an auto-renew flag and a
 * SnowballType. isLongTermPricingAutoRenew is a nullable Boolean, unlike Address.isRestricted. It
 * therefore has three states (true, false, and null for unset), and the builder default is null.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateLongTermPricingRequest private constructor(builder: Builder) {
    public val longTermPricingType: LongTermPricingType? = builder.longTermPricingType
    public val isLongTermPricingAutoRenew: Boolean? = builder.isLongTermPricingAutoRenew
    public val snowballType: SnowballType? = builder.snowballType

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateLongTermPricingRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var longTermPricingType: LongTermPricingType? = null
        public var isLongTermPricingAutoRenew: Boolean? = null
        public var snowballType: SnowballType? = null

        @PublishedApi
        internal fun build(): CreateLongTermPricingRequest = CreateLongTermPricingRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
