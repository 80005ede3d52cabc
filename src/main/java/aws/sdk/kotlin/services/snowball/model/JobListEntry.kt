/*
 * Summary row for one job, holding seven optional fields set through the Builder that the
 * companion invoke configures and builds; the state and type fields use the sealed JobState and
 * JobType.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class JobListEntry private constructor(builder: Builder) {
    public val creationDate: Instant? = builder.creationDate
    public val description: String? = builder.description
    /**
     * Nullable Boolean: null means unset, which is distinct from false.
     */
    public val isMaster: Boolean? = builder.isMaster
    public val jobId: String? = builder.jobId
    /**
     * May hold JobState.SdkUnknown, so a when over it needs a branch for that case.
     */
    public val jobState: JobState? = builder.jobState
    public val jobType: JobType? = builder.jobType
    public val snowballType: SnowballType? = builder.snowballType

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): JobListEntry = Builder().apply(block).build()
    }

    public class Builder {
        public var creationDate: Instant? = null
        public var description: String? = null
        public var isMaster: Boolean? = null
        public var jobId: String? = null
        public var jobState: JobState? = null
        public var jobType: JobType? = null
        public var snowballType: SnowballType? = null

        @PublishedApi
        internal fun build(): JobListEntry = JobListEntry(this)

        internal fun correctErrors(): Builder = this
    }
}
