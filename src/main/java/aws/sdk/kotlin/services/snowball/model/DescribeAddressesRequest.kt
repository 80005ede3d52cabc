/*
 * Paging request with an optional page size and continuation token, built via the companion invoke
 * or derived from another request with copy.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeAddressesRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAddressesRequest = Builder().apply(block).build()
    }

    /**
     * The receiver stays unchanged: copy { nextToken = "b" } on a request with maxResults 10 gives
     * maxResults 10 and token "b".
     */
    public inline fun copy(block: Builder.() -> Unit = {}): DescribeAddressesRequest = Builder(this).apply(block).build()

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        public constructor()

        // Marked @PublishedApi because the public inline copy calls it.
        @PublishedApi
        internal constructor(x: DescribeAddressesRequest) {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): DescribeAddressesRequest = DescribeAddressesRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
