/*
 * Immutable pair of optional amiId and snowballAmiId strings, set on the Builder that the
 * companion invoke configures and builds; neither id is checked here.
 */
package aws.sdk.kotlin.services.snowball.model

public class Ec2AmiResource private constructor(builder: Builder) {
    public val amiId: String? = builder.amiId
    public val snowballAmiId: String? = builder.snowballAmiId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Ec2AmiResource = Builder().apply(block).build()
    }

    public class Builder {
        public var amiId: String? = null
        public var snowballAmiId: String? = null

        @PublishedApi
        internal fun build(): Ec2AmiResource = Ec2AmiResource(this)

        internal fun correctErrors(): Builder = this
    }
}
