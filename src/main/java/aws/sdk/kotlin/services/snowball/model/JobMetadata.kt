/*
 * Full description of one job as a flat, immutable record of twenty-five optional fields, filled
 * through the Builder that the companion invoke configures and builds. Nested values such as
 * DataTransfer, JobLogs, DeviceConfiguration and JobResource are builder-made types of this
 * package, so a caller builds each nested value first and assigns it here. Every field defaults to
 * null, and the constructor reads each one from the builder once.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class JobMetadata private constructor(builder: Builder) {
    public val addressId: String? = builder.addressId
    public val clusterId: String? = builder.clusterId
    public val creationDate: Instant? = builder.creationDate
    /**
     * Progress counters held as a DataTransfer; its done counts are not compared with its totals.
     */
    public val dataTransferProgress: DataTransfer? = builder.dataTransferProgress
    public val description: String? = builder.description
    public val deviceConfiguration: DeviceConfiguration? = builder.deviceConfiguration
    public val forwardingAddressId: String? = builder.forwardingAddressId
    /**
     * When produced by ImpactLevel.fromValue, an unmatched string becomes ImpactLevel.SdkUnknown
     * holding that text.
     */
    public val impactLevel: ImpactLevel? = builder.impactLevel
    public val jobId: String? = builder.jobId
    public val jobLogInfo: JobLogs? = builder.jobLogInfo
    /**
     * Typed JobState; for example, the wire string "InTransitToAWS" maps to
     * JobState.InTransitToAws through fromValue.
     */
    public val jobState: JobState? = builder.jobState
    /**
     * Typed JobType, which is one of Import, Export, LocalUse or SdkUnknown.
     */
    public val jobType: JobType? = builder.jobType
    /**
     * Key ARN kept as an opaque string, not parsed here.
     */
    public val kmsKeyArn: String? = builder.kmsKeyArn
    public val longTermPricingId: String? = builder.longTermPricingId
    public val notification: Notification? = builder.notification
    public val onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = builder.onDeviceServiceConfiguration
    public val pickupDetails: PickupDetails? = builder.pickupDetails
    public val remoteManagement: RemoteManagement? = builder.remoteManagement
    /**
     * Groups the S3, Lambda and EC2 AMI resource lists; each list inside may be null
     * independently.
     */
    public val resources: JobResource? = builder.resources
    public val roleArn: String? = builder.roleArn
    public val shippingDetails: ShippingDetails? = builder.shippingDetails
    public val snowballCapacityPreference: SnowballCapacity? = builder.snowballCapacityPreference
    public val snowballId: String? = builder.snowballId
    public val snowballType: SnowballType? = builder.snowballType
    public val taxDocuments: TaxDocuments? = builder.taxDocuments

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): JobMetadata = Builder().apply(block).build()
    }

    public class Builder {
        public var addressId: String? = null
        public var clusterId: String? = null
        public var creationDate: Instant? = null
        public var dataTransferProgress: DataTransfer? = null
        public var description: String? = null
        public var deviceConfiguration: DeviceConfiguration? = null
        public var forwardingAddressId: String? = null
        public var impactLevel: ImpactLevel? = null
        public var jobId: String? = null
        public var jobLogInfo: JobLogs? = null
        public var jobState: JobState? = null
        public var jobType: JobType? = null
        public var kmsKeyArn: String? = null
        public var longTermPricingId: String? = null
        public var notification: Notification? = null
        public var onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = null
        public var pickupDetails: PickupDetails? = null
        public var remoteManagement: RemoteManagement? = null
        public var resources: JobResource? = null
        public var roleArn: String? = null
        public var shippingDetails: ShippingDetails? = null
        public var snowballCapacityPreference: SnowballCapacity? = null
        public var snowballId: String? = null
        public var snowballType: SnowballType? = null
        public var taxDocuments: TaxDocuments? = null

        /**
         * Passes this builder to the private constructor, which reads each of the twenty-five
         * fields in declaration order.
         */
        @PublishedApi
        internal fun build(): JobMetadata = JobMetadata(this)

        /**
         * Returns this builder without touching any field.
         */
        internal fun correctErrors(): Builder = this
    }
}
