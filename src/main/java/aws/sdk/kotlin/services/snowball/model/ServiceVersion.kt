/*
 * Wraps a single nullable version string. The string is left unparsed, so versions are not ordered
 * or compared by this class.
 */
package aws.sdk.kotlin.services.snowball.model

public class ServiceVersion private constructor(builder: Builder) {
    public val version: String? = builder.version

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ServiceVersion = Builder().apply(block).build()
    }

    public class Builder {
        public var version: String? = null

        @PublishedApi
        internal fun build(): ServiceVersion = ServiceVersion(this)

        internal fun correctErrors(): Builder = this
    }
}
