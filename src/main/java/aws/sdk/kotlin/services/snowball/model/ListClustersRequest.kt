/*
 * Request value with an optional maxResults and nextToken, built by configuring a Builder in the
 * companion invoke or in copy. Neither path checks the values, so a null, zero or negative
 * maxResults passes through.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListClustersRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListClustersRequest = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListClustersRequest = Builder(this).apply(block).build()

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ListClustersRequest) {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListClustersRequest = ListClustersRequest(this)

        // Returns the same builder untouched; no field is defaulted or corrected here.
        internal fun correctErrors(): Builder = this
    }
}
