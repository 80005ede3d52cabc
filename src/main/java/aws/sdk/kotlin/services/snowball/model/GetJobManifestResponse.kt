/*
 * Response value holding an optional manifest URI as a plain string, built through the companion
 * invoke and Builder; the URI is neither parsed nor checked here.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetJobManifestResponse private constructor(builder: Builder) {
    public val manifestUri: String? = builder.manifestUri

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetJobManifestResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var manifestUri: String? = null

        @PublishedApi
        internal fun build(): GetJobManifestResponse = GetJobManifestResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
