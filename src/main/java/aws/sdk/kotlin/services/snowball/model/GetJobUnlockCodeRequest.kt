/*
 * Request value with one optional job id for an unlock-code lookup; the companion invoke runs the
 * caller's block on a new Builder and then builds.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetJobUnlockCodeRequest private constructor(builder: Builder) {
    public val jobId: String? = builder.jobId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetJobUnlockCodeRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var jobId: String? = null

        @PublishedApi
        internal fun build(): GetJobUnlockCodeRequest = GetJobUnlockCodeRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
