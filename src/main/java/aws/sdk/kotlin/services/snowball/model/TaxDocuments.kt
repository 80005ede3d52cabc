/*
 * Immutable holder of an optional IndTaxDocuments value. It is created only through the companion
 * invoke, which applies a configuration block to a fresh Builder and then calls build.
 */
package aws.sdk.kotlin.services.snowball.model

public class TaxDocuments private constructor(builder: Builder) {
    public val ind: IndTaxDocuments? = builder.ind

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TaxDocuments = Builder().apply(block).build()
    }

    public class Builder {
        public var ind: IndTaxDocuments? = null

        @PublishedApi
        internal fun build(): TaxDocuments = TaxDocuments(this)

        internal fun correctErrors(): Builder = this
    }
}
