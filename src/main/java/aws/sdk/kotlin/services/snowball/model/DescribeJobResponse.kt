/*
 * Response pairing the optional metadata of one job with an optional list of further job metadata,
 * both set through the Builder that the companion invoke configures and builds.
 */
package aws.sdk.kotlin.services.snowball.model

public class DescribeJobResponse private constructor(builder: Builder) {
    public val jobMetadata: JobMetadata? = builder.jobMetadata
    public val subJobMetadata: List<JobMetadata>? = builder.subJobMetadata

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeJobResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var jobMetadata: JobMetadata? = null
        public var subJobMetadata: List<JobMetadata>? = null

        @PublishedApi
        internal fun build(): DescribeJobResponse = DescribeJobResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
