/*
 * Request value carrying one optional address id; the companion invoke configures a fresh Builder
 * with the caller's block and builds, so a null id passes through unchecked here.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeAddressRequest private constructor(builder: Builder) {
    public val addressId: String? = builder.addressId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAddressRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var addressId: String? = null

        @PublishedApi
        internal fun build(): DescribeAddressRequest = DescribeAddressRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
