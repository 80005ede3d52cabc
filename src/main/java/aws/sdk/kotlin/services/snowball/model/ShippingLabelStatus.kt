/*
 * Four fixed label states plus SdkUnknown, each exposing its wire string through value.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class ShippingLabelStatus {
    public abstract val value: String

    public object InProgress : ShippingLabelStatus() {
        override val value: String = "InProgress"
    }

    public object TimedOut : ShippingLabelStatus() {
        override val value: String = "TimedOut"
    }

    public object Succeeded : ShippingLabelStatus() {
        override val value: String = "Succeeded"
    }

    public object Failed : ShippingLabelStatus() {
        override val value: String = "Failed"
    }

    public class SdkUnknown(override val value: String) : ShippingLabelStatus()

    public companion object {
        /**
         * A case-sensitive lookup. "Succeeded" returns the shared Succeeded object, while
         * "SUCCEEDED" returns a fresh SdkUnknown. That SdkUnknown compares by identity, because
         * the class does not override equals.
         */
        public fun fromValue(value: String): ShippingLabelStatus = when (value) {
            "InProgress" -> InProgress
            "TimedOut" -> TimedOut
            "Succeeded" -> Succeeded
            "Failed" -> Failed
            else -> SdkUnknown(value)
        }
    }
}
