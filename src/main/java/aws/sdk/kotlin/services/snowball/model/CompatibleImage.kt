/*
 * Pairs an image's amiId with its name, both nullable. CompatibleImage { ... } builds one from a
 * fresh Builder, and the values are fixed once built.
 */
package aws.sdk.kotlin.services.snowball.model

public class CompatibleImage private constructor(builder: Builder) {
    public val amiId: String? = builder.amiId
    public val name: String? = builder.name

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CompatibleImage = Builder().apply(block).build()
    }

    public class Builder {
        public var amiId: String? = null
        public var name: String? = null

        @PublishedApi
        internal fun build(): CompatibleImage = CompatibleImage(this)

        internal fun correctErrors(): Builder = this
    }
}
