/*
 * Error type forwarding its optional message to SnowballException, constructed only via its
 * Builder, whose build is internal.
 */
package aws.sdk.kotlin.services.snowball.model

public class InvalidJobStateException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): InvalidJobStateException = InvalidJobStateException(this)

        internal fun correctErrors(): Builder = this
    }
}
