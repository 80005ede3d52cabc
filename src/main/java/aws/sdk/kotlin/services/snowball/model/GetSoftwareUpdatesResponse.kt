/*
 * Response value holding an optional updates URI string, built through the companion invoke and
 * Builder; the constructor reads the builder's value once, and the field cannot change afterwards.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetSoftwareUpdatesResponse private constructor(builder: Builder) {
    public val updatesUri: String? = builder.updatesUri

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetSoftwareUpdatesResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var updatesUri: String? = null

        @PublishedApi
        internal fun build(): GetSoftwareUpdatesResponse = GetSoftwareUpdatesResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
