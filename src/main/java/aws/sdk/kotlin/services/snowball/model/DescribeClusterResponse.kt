/*
 * Response value wrapping optional cluster metadata, built via the companion invoke; correctErrors
 * returns its builder unchanged, so a missing metadata value stays null.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeClusterResponse private constructor(builder: Builder) {
    public val clusterMetadata: ClusterMetadata? = builder.clusterMetadata

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeClusterResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var clusterMetadata: ClusterMetadata? = null

        @PublishedApi
        internal fun build(): DescribeClusterResponse = DescribeClusterResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
