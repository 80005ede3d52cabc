/*
 * Pairs a DeviceServiceName with a TransferOption, both optional and taken from the Builder
 * unchanged. It is the element type of the targetOnDeviceServices list in S3Resource.
 */
package aws.sdk.kotlin.services.snowball.model

public class TargetOnDeviceService private constructor(builder: Builder) {
    public val serviceName: DeviceServiceName? = builder.serviceName
    public val transferOption: TransferOption? = builder.transferOption

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TargetOnDeviceService = Builder().apply(block).build()
    }

    public class Builder {
        public var serviceName: DeviceServiceName? = null
        public var transferOption: TransferOption? = null

        @PublishedApi
        internal fun build(): TargetOnDeviceService = TargetOnDeviceService(this)

        internal fun correctErrors(): Builder = this
    }
}
