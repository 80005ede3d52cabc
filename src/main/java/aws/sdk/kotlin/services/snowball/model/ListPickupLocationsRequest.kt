/*
 * Request with an optional maxResults and nextToken. It defines no copy, so each instance is
 * configured from scratch through the companion invoke, with unset fields left null.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListPickupLocationsRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListPickupLocationsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListPickupLocationsRequest = ListPickupLocationsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
