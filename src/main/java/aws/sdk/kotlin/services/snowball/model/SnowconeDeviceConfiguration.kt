/*
 * Wraps one optional WirelessConnection setting, built through a Builder. An instance built with
 * an empty block holds only null.
 */
package aws.sdk.kotlin.services.snowball.model

public class SnowconeDeviceConfiguration private constructor(builder: Builder) {
    public val wirelessConnection: WirelessConnection? = builder.wirelessConnection

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SnowconeDeviceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var wirelessConnection: WirelessConnection? = null

        @PublishedApi
        internal fun build(): SnowconeDeviceConfiguration = SnowconeDeviceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
