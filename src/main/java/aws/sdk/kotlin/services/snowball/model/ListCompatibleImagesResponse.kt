/*
 * Read-only response of an optional CompatibleImage list plus a nextToken. Instances are created
 * only by build, and because build is internal, code outside this module creates them through the
 * companion invoke.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListCompatibleImagesResponse private constructor(builder: Builder) {
    public val compatibleImages: List<CompatibleImage>? = builder.compatibleImages
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListCompatibleImagesResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var compatibleImages: List<CompatibleImage>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListCompatibleImagesResponse = ListCompatibleImagesResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
