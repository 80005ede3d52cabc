/*
 * Request value carrying an optional maxResults and nextToken. New instances come from the
 * companion invoke. Variants come from copy, which loads this request's values into a Builder
 * through its @PublishedApi constructor so the public inline copy can reach it.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListLongTermPricingRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListLongTermPricingRequest = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListLongTermPricingRequest = Builder(this).apply(block).build()

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ListLongTermPricingRequest) {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListLongTermPricingRequest = ListLongTermPricingRequest(this)

        // Performs no correction and returns this builder.
        internal fun correctErrors(): Builder = this
    }
}
