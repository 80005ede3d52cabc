/*
 * Immutable flag saying whether Wi-Fi is enabled, created through the companion invoke from a
 * Builder block.
 */
package aws.sdk.kotlin.services.snowball.model

public class WirelessConnection private constructor(builder: Builder) {
    public val isWifiEnabled: Boolean = builder.isWifiEnabled

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): WirelessConnection = Builder().apply(block).build()
    }

    public class Builder {
        /**
         * Stays false unless the block sets it to true.
         */
        public var isWifiEnabled: Boolean = false

        @PublishedApi
        internal fun build(): WirelessConnection = WirelessConnection(this)

        internal fun correctErrors(): Builder = this
    }
}
