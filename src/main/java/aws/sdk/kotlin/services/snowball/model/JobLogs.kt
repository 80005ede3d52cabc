/*
 * Immutable set of three optional log locations for a job, a completion report, a success log and
 * a failure log, kept as plain strings and filled through the companion invoke and Builder.
 */
package aws.sdk.kotlin.services.snowball.model

public class JobLogs private constructor(builder: Builder) {
    public val jobCompletionReportUri: String? = builder.jobCompletionReportUri
    public val jobSuccessLogUri: String? = builder.jobSuccessLogUri
    public val jobFailureLogUri: String? = builder.jobFailureLogUri

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): JobLogs = Builder().apply(block).build()
    }

    public class Builder {
        public var jobCompletionReportUri: String? = null
        public var jobSuccessLogUri: String? = null
        public var jobFailureLogUri: String? = null

        @PublishedApi
        internal fun build(): JobLogs = JobLogs(this)

        internal fun correctErrors(): Builder = this
    }
}
