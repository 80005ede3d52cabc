/*
 * Result type of CancelCluster, with no fields. Getting one back only means the call returned
 * without throwing; there is nothing to read from it.
 */
package aws.sdk.kotlin.services.snowball.model

public class CancelClusterResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CancelClusterResponse = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): CancelClusterResponse = CancelClusterResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
