/*
 * Response page of optional addresses plus an optional token for the next page, built through the
 * companion invoke; the constructor assigns the builder's list reference, and a null list is
 * distinct from an empty one.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeAddressesResponse private constructor(builder: Builder) {
    public val addresses: List<Address>? = builder.addresses
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAddressesResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var addresses: List<Address>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): DescribeAddressesResponse = DescribeAddressesResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
