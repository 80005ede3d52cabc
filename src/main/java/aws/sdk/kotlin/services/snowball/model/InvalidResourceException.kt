/*
 * Error type that forwards its optional message to SnowballException and also keeps an optional
 * resource type string, both read from the Builder when its internal build runs.
 */
package aws.sdk.kotlin.services.snowball.model

public class InvalidResourceException private constructor(builder: Builder) : SnowballException(builder.message) {
    public val resourceType: String? = builder.resourceType

    public class Builder {
        public var message: String? = null
        public var resourceType: String? = null

        @PublishedApi
        internal fun build(): InvalidResourceException = InvalidResourceException(this)

        internal fun correctErrors(): Builder = this
    }
}
