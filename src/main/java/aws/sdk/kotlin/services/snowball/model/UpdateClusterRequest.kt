/*
 * Immutable request naming a cluster and the settings to change on it, with every field optional.
 * The companion invoke runs a configuration block on a Builder and freezes its values with build.
 */
package aws.sdk.kotlin.services.snowball.model

public class UpdateClusterRequest private constructor(builder: Builder) {
    public val clusterId: String? = builder.clusterId
    public val roleArn: String? = builder.roleArn
    public val description: String? = builder.description
    public val resources: JobResource? = builder.resources
    public val onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = builder.onDeviceServiceConfiguration
    public val addressId: String? = builder.addressId
    public val shippingOption: ShippingOption? = builder.shippingOption
    public val notification: Notification? = builder.notification
    public val forwardingAddressId: String? = builder.forwardingAddressId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateClusterRequest = Builder().apply(block).build()
    }

    /**
     * Every field starts as null, and build does no checking, so a request without a clusterId is
     * built without complaint and any field left unset stays null.
     */
    public class Builder {
        public var clusterId: String? = null
        public var roleArn: String? = null
        public var description: String? = null
        public var resources: JobResource? = null
        public var onDeviceServiceConfiguration: OnDeviceServiceConfiguration? = null
        public var addressId: String? = null
        public var shippingOption: ShippingOption? = null
        public var notification: Notification? = null
        public var forwardingAddressId: String? = null

        @PublishedApi
        internal fun build(): UpdateClusterRequest = UpdateClusterRequest(this)

        /**
         * Returns the same builder without changing anything, so calling it before build leaves
         * the values exactly as the block set them.
         */
        internal fun correctErrors(): Builder = this
    }
}
