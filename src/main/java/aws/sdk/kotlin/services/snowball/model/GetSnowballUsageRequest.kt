/*
 * Request with no fields; the companion invoke still takes a Builder block, and with nothing to
 * set an empty block such as GetSnowballUsageRequest {} is enough.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetSnowballUsageRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetSnowballUsageRequest = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): GetSnowballUsageRequest = GetSnowballUsageRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
