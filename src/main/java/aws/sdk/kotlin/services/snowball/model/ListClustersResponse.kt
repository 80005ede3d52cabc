/*
 * Immutable response pairing an optional list of ClusterListEntry values with an optional
 * nextToken. It has no copy function, so a changed instance must be rebuilt through invoke with
 * every field set again.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListClustersResponse private constructor(builder: Builder) {
    public val clusterListEntries: List<ClusterListEntry>? = builder.clusterListEntries
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListClustersResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var clusterListEntries: List<ClusterListEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListClustersResponse = ListClustersResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
