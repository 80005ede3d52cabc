/*
 * Settings holding a fractional storage limit with its unit, a service size and a faultTolerance
 * value, all nullable and copied from the Builder by build.
 */
package aws.sdk.kotlin.services.snowball.model

public class S3OnDeviceServiceConfiguration private constructor(builder: Builder) {
    /**
     * This limit is a Double, unlike the Int limit in NfsOnDeviceServiceConfiguration. It is also
     * nullable, so an unset limit stays null instead of defaulting to 0.
     */
    public val storageLimit: Double? = builder.storageLimit
    public val storageUnit: StorageUnit? = builder.storageUnit
    public val serviceSize: Int? = builder.serviceSize
    public val faultTolerance: Int? = builder.faultTolerance

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): S3OnDeviceServiceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var storageLimit: Double? = null
        public var storageUnit: StorageUnit? = null
        public var serviceSize: Int? = null
        public var faultTolerance: Int? = null

        @PublishedApi
        internal fun build(): S3OnDeviceServiceConfiguration = S3OnDeviceServiceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
