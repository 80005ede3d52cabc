/*
 * A SnowballException subtype carrying only a message. It has no companion invoke and an internal
 * build, so code outside this module cannot construct one.
 */
package aws.sdk.kotlin.services.snowball.model

public class ClusterLimitExceededException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ClusterLimitExceededException = ClusterLimitExceededException(this)

        internal fun correctErrors(): Builder = this
    }
}
