/*
 * Immutable holder of one optional GSTIN string, built via the companion invoke applying the
 * caller's block to a new Builder; the value is not validated here.
 */
package aws.sdk.kotlin.services.snowball.model

public class IndTaxDocuments private constructor(builder: Builder) {
    public val gstin: String? = builder.gstin

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): IndTaxDocuments = Builder().apply(block).build()
    }

    public class Builder {
        public var gstin: String? = null

        @PublishedApi
        internal fun build(): IndTaxDocuments = IndTaxDocuments(this)

        internal fun correctErrors(): Builder = this
    }
}
