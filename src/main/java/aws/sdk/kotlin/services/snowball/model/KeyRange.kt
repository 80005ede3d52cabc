/*
 * Immutable pair of optional begin and end marker strings built via the companion invoke; nothing
 * here orders the markers or requires both, so either may be null.
 */
package aws.sdk.kotlin.services.snowball.model

public class KeyRange private constructor(builder: Builder) {
    public val beginMarker: String? = builder.beginMarker
    public val endMarker: String? = builder.endMarker

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): KeyRange = Builder().apply(block).build()
    }

    public class Builder {
        public var beginMarker: String? = null
        public var endMarker: String? = null

        @PublishedApi
        internal fun build(): KeyRange = KeyRange(this)

        internal fun correctErrors(): Builder = this
    }
}
