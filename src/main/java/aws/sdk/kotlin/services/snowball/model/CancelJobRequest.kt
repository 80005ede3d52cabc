/*
 * Carries the job id for CancelJob, as in the example's CancelJobRequest { this.jobId = jobId }.
 * build performs no check, so an unset jobId stays null.
 */
package aws.sdk.kotlin.services.snowball.model

public class CancelJobRequest private constructor(builder: Builder) {
    public val jobId: String? = builder.jobId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CancelJobRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var jobId: String? = null

        @PublishedApi
        internal fun build(): CancelJobRequest = CancelJobRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
