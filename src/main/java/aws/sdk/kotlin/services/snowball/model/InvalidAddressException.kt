/*
 * Error type passing its optional message to SnowballException; only internal code can build it,
 * through the Builder's internal build.
 */
package aws.sdk.kotlin.services.snowball.model

public class InvalidAddressException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): InvalidAddressException = InvalidAddressException(this)

        internal fun correctErrors(): Builder = this
    }
}
