/*
 * Summarizes one cluster with its id, state, creation time and description, all nullable and read
 * from the Builder at construction. clusterState may be a ClusterState.SdkUnknown for unrecognized
 * strings, so compare its value or use a when that handles SdkUnknown.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class ClusterListEntry private constructor(builder: Builder) {
    public val clusterId: String? = builder.clusterId
    public val clusterState: ClusterState? = builder.clusterState
    public val creationDate: Instant? = builder.creationDate
    public val description: String? = builder.description

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ClusterListEntry = Builder().apply(block).build()
    }

    public class Builder {
        public var clusterId: String? = null
        public var clusterState: ClusterState? = null
        public var creationDate: Instant? = null
        public var description: String? = null

        @PublishedApi
        internal fun build(): ClusterListEntry = ClusterListEntry(this)

        internal fun correctErrors(): Builder = this
    }
}
