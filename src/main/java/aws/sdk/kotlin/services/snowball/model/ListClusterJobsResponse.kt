/*
 * Read-only result holding a list of JobListEntry values and a nextToken, both possibly null. The
 * property takes the Builder's list reference as is, so the list object is shared with the builder
 * that built it.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListClusterJobsResponse private constructor(builder: Builder) {
    public val jobListEntries: List<JobListEntry>? = builder.jobListEntries
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListClusterJobsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var jobListEntries: List<JobListEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListClusterJobsResponse = ListClusterJobsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
