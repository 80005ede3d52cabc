/*
 * Subtype of SnowballException whose only state is the message, which is passed from the Builder
 * to the superclass constructor. With no companion invoke, instances come only from the internal
 * build.
 */
package aws.sdk.kotlin.services.snowball.model

public class ReturnShippingLabelAlreadyExistsException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ReturnShippingLabelAlreadyExistsException = ReturnShippingLabelAlreadyExistsException(this)

        internal fun correctErrors(): Builder = this
    }
}
