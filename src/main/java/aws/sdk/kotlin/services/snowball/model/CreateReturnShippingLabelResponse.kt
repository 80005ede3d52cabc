/*
 * Immutable holder of an optional label status: invoke runs the caller's block on a new Builder,
 * and build hands it to the private constructor, which reads the field once.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateReturnShippingLabelResponse private constructor(builder: Builder) {
    public val status: ShippingLabelStatus? = builder.status

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateReturnShippingLabelResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var status: ShippingLabelStatus? = null

        @PublishedApi
        internal fun build(): CreateReturnShippingLabelResponse = CreateReturnShippingLabelResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
