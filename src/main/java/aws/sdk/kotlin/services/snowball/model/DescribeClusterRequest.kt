/*
 * Request value holding one optional cluster id, produced by the companion invoke, which applies
 * the caller's block to a new Builder before building; no field is validated here.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeClusterRequest private constructor(builder: Builder) {
    public val clusterId: String? = builder.clusterId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeClusterRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var clusterId: String? = null

        @PublishedApi
        internal fun build(): DescribeClusterRequest = DescribeClusterRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
