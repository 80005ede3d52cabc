/*
 * Returns the id of the long-term pricing just created, as a nullable string. A CreateJobRequest
 * can carry such an id in its longTermPricingId field.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateLongTermPricingResponse private constructor(builder: Builder) {
    public val longTermPricingId: String? = builder.longTermPricingId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateLongTermPricingResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var longTermPricingId: String? = null

        @PublishedApi
        internal fun build(): CreateLongTermPricingResponse = CreateLongTermPricingResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
