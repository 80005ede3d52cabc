/*
 * Gathers every input to CreateJob as nineteen nullable values, read once from the Builder at
 * build time. Nothing here checks which fields are set or how they combine: build accepts any mix,
 * including all null, so no field is enforced as required in this class. The example sets only
 * addressId, jobType, snowballType and description, leaving the other fifteen null.
 */
package aws.sdk.kotlin.services.snowball.model

public class CreateJobRequest private constructor(builder: Builder) {
    /**
     * In the example, this is the id returned by CreateAddress.
     */
    public val addressId: String? = builder.addressId
    public val clusterId: String? = builder.clusterId
    public val description: String? = builder.description
    public val deviceConfiguration: DeviceConfiguration? = builder.deviceConfiguration
    public val forwardingAddressId: String? = builder.forwardingAddressId
    public val impactLevel: ImpactLevel? = builder.impactLevel
    /**
     * jobType and snowballType are the example's two enum inputs, set to JobType.Import and
     * SnowballType.Edge.
     */
    public val jobType: JobType? = builder.jobType
    public val kmsKeyArn: String? = builder.kmsKeyArn
    public val longTermPricingId: String? = builder.longTermPricingId
    public val notification: Notification? = builder.notification
    public val onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = builder.onDeviceServiceConfiguration
    public val pickupDetails: PickupDetails? = builder.pickupDetails
    public val remoteManagement: RemoteManagement? = builder.remoteManagement
    public val resources: JobResource? = builder.resources
    public val roleArn: String? = builder.roleArn
    public val shippingOption: ShippingOption? = builder.shippingOption
    public val snowballCapacityPreference: SnowballCapacity? = builder.snowballCapacityPreference
    public val snowballType: SnowballType? = builder.snowballType
    public val taxDocuments: TaxDocuments? = builder.taxDocuments

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateJobRequest = Builder().apply(block).build()
    }

    /**
     * Builder properties mirror the request's fields one to one and start null. Setting one from a
     * local val of the same name needs the this qualifier, as the example's this.addressId =
     * addressId shows.
     */
    public class Builder {
        public var addressId: String? = null
        public var clusterId: String? = null
        public var description: String? = null
        public var deviceConfiguration: DeviceConfiguration? = null
        public var forwardingAddressId: String? = null
        public var impactLevel: ImpactLevel? = null
        public var jobType: JobType? = null
        public var kmsKeyArn: String? = null
        public var longTermPricingId: String? = null
        public var notification: Notification? = null
        public var onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = null
        public var pickupDetails: PickupDetails? = null
        public var remoteManagement: RemoteManagement? = null
        public var resources: JobResource? = null
        public var roleArn: String? = null
        public var shippingOption: ShippingOption? = null
        public var snowballCapacityPreference: SnowballCapacity? = null
        public var snowballType: SnowballType? = null
        public var taxDocuments: TaxDocuments? = null

        @PublishedApi
        internal fun build(): CreateJobRequest = CreateJobRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
