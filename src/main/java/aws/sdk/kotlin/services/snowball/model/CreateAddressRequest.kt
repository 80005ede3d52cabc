/*
 * Wraps one Address for CreateAddress. The request holds the same Address reference that was given
 * to its Builder, and build accepts a null address without complaint.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateAddressRequest private constructor(builder: Builder) {
    public val address: Address? = builder.address

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateAddressRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var address: Address? = null

        @PublishedApi
        internal fun build(): CreateAddressRequest = CreateAddressRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
