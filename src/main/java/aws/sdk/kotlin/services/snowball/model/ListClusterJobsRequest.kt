/*
 * Holds an optional clusterId, maxResults and nextToken as read-only values. They are read from a
 * mutable Builder once, at construction, so later changes to that builder do not reach the built
 * request.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListClusterJobsRequest private constructor(builder: Builder) {
    public val clusterId: String? = builder.clusterId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListClusterJobsRequest = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListClusterJobsRequest = Builder(this).apply(block).build()

    public class Builder {
        public var clusterId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ListClusterJobsRequest) {
            this.clusterId = x.clusterId
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListClusterJobsRequest = ListClusterJobsRequest(this)

        // Returns the same builder untouched; no field is defaulted or checked.
        internal fun correctErrors(): Builder = this
    }
}
