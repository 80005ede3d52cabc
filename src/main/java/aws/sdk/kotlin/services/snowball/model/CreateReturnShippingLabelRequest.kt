/*
 * Names the job and an optional ShippingOption, both nullable and read from the Builder when build
 * runs. CreateReturnShippingLabelRequest { jobId = ...; shippingOption = ... } is the public way
 * to create one.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateReturnShippingLabelRequest private constructor(builder: Builder) {
    public val jobId: String? = builder.jobId
    public val shippingOption: ShippingOption? = builder.shippingOption

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateReturnShippingLabelRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var jobId: String? = null
        public var shippingOption: ShippingOption? = null

        @PublishedApi
        internal fun build(): CreateReturnShippingLabelRequest = CreateReturnShippingLabelRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
