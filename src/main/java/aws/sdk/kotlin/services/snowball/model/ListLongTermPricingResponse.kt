/*
 * Result holding an optional list of LongTermPricingListEntry values and a nextToken, both taken
 * from the Builder unchanged. The class offers no copy, so its Builder has only the implicit
 * no-argument constructor.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListLongTermPricingResponse private constructor(builder: Builder) {
    public val longTermPricingEntries: List<LongTermPricingListEntry>? = builder.longTermPricingEntries
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListLongTermPricingResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var longTermPricingEntries: List<LongTermPricingListEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListLongTermPricingResponse = ListLongTermPricingResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
