/*
 * Empty response with no fields; the companion invoke still takes a Builder block, so it is
 * created the same way as the other model types.
 */
package aws.sdk.kotlin.services.snowball.model

public class UpdateClusterResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateClusterResponse = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): UpdateClusterResponse = UpdateClusterResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
