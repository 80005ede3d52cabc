/*
 * Response value wrapping one optional Address, assembled through the companion invoke and
 * Builder; the constructor reads the builder's address once, at build time.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeAddressResponse private constructor(builder: Builder) {
    public val address: Address? = builder.address

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAddressResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var address: Address? = null

        @PublishedApi
        internal fun build(): DescribeAddressResponse = DescribeAddressResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
