/*
 * Response holding an optional JobListEntry list and a nextToken, filled in a Builder and frozen
 * by build. A null list and an empty list stay distinct, since nothing here replaces null with an
 * empty list.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListJobsResponse private constructor(builder: Builder) {
    public val jobListEntries: List<JobListEntry>? = builder.jobListEntries
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListJobsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var jobListEntries: List<JobListEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListJobsResponse = ListJobsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
