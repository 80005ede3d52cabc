/*
 * Wrapper around an optional Snowcone device configuration; the companion invoke applies the
 * caller's block to a fresh Builder and builds, so an untouched builder yields a wrapper holding
 * null.
 */
package aws.sdk.kotlin.services.snowball.model

public class DeviceConfiguration private constructor(builder: Builder) {
    public val snowconeDeviceConfiguration: SnowconeDeviceConfiguration? = builder.snowconeDeviceConfiguration

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeviceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var snowconeDeviceConfiguration: SnowconeDeviceConfiguration? = null

        @PublishedApi
        internal fun build(): DeviceConfiguration = DeviceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
