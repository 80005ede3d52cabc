/*
 * Holds the full description of a cluster as fifteen nullable values, each read once from the
 * Builder when build runs. Later changes to the Builder do not reach an instance that is already
 * built. Nested values such as Notification, JobResource and TaxDocuments are kept as the same
 * references the Builder held.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class ClusterMetadata private constructor(builder: Builder) {
    public val addressId: String? = builder.addressId
    public val clusterId: String? = builder.clusterId
    /**
     * May be ClusterState.SdkUnknown. SdkUnknown is a plain class, so two instances holding the
     * same string are not equal; compare their value instead.
     */
    public val clusterState: ClusterState? = builder.clusterState
    /**
     * An Instant from the smithy runtime, not java.time. It is null when unset.
     */
    public val creationDate: Instant? = builder.creationDate
    public val description: String? = builder.description
    public val forwardingAddressId: String? = builder.forwardingAddressId
    public val jobType: JobType? = builder.jobType
    public val kmsKeyArn: String? = builder.kmsKeyArn
    public val notification: Notification? = builder.notification
    public val onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = builder.onDeviceServiceConfiguration
    public val resources: JobResource? = builder.resources
    public val roleArn: String? = builder.roleArn
    public val shippingOption: ShippingOption? = builder.shippingOption
    public val snowballType: SnowballType? = builder.snowballType
    public val taxDocuments: TaxDocuments? = builder.taxDocuments

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ClusterMetadata = Builder().apply(block).build()
    }

    /**
     * Every field starts null and may be reassigned, and the last assignment before build wins. An
     * empty block yields metadata with every field null.
     */
    public class Builder {
        public var addressId: String? = null
        public var clusterId: String? = null
        public var clusterState: ClusterState? = null
        public var creationDate: Instant? = null
        public var description: String? = null
        public var forwardingAddressId: String? = null
        public var jobType: JobType? = null
        public var kmsKeyArn: String? = null
        public var notification: Notification? = null
        public var onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = null
        public var resources: JobResource? = null
        public var roleArn: String? = null
        public var shippingOption: ShippingOption? = null
        public var snowballType: SnowballType? = null
        public var taxDocuments: TaxDocuments? = null

        @PublishedApi
        internal fun build(): ClusterMetadata = ClusterMetadata(this)

        internal fun correctErrors(): Builder = this
    }
}
