/*
 * Error type handing its optional message to SnowballException; built only through its Builder's
 * internal build, with no companion invoke.
 */
package aws.sdk.kotlin.services.snowball.model

public class KmsRequestFailedException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): KmsRequestFailedException = KmsRequestFailedException(this)

        internal fun correctErrors(): Builder = this
    }
}
