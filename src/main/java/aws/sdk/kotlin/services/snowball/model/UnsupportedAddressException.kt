/*
 * Service error carrying only an optional message, which the Builder passes straight to the
 * SnowballException constructor when build runs.
 */
package aws.sdk.kotlin.services.snowball.model

public class UnsupportedAddressException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): UnsupportedAddressException = UnsupportedAddressException(this)

        internal fun correctErrors(): Builder = this
    }
}
