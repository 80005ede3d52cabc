/*
 * Error type passing its optional message to SnowballException; instances come only from the
 * Builder's internal build, as no companion invoke exists.
 */
package aws.sdk.kotlin.services.snowball.model

public class InvalidNextTokenException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): InvalidNextTokenException = InvalidNextTokenException(this)

        internal fun correctErrors(): Builder = this
    }
}
