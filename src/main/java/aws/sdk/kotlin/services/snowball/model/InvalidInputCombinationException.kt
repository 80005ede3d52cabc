/*
 * Error type handing its optional message to SnowballException; without a companion invoke, it is
 * built only through the Builder's internal build.
 */
package aws.sdk.kotlin.services.snowball.model

public class InvalidInputCombinationException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): InvalidInputCombinationException = InvalidInputCombinationException(this)

        internal fun correctErrors(): Builder = this
    }
}
