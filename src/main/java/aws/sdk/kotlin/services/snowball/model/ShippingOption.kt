/*
 * Four fixed shipping options plus SdkUnknown for any other string.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class ShippingOption {
    public abstract val value: String

    public object SecondDay : ShippingOption() {
        override val value: String = "SECOND_DAY"
    }

    public object NextDay : ShippingOption() {
        override val value: String = "NEXT_DAY"
    }

    public object Express : ShippingOption() {
        override val value: String = "EXPRESS"
    }

    public object Standard : ShippingOption() {
        override val value: String = "STANDARD"
    }

    public class SdkUnknown(override val value: String) : ShippingOption()

    public companion object {
        /**
         * Maps upper-case wire strings. "NEXT_DAY" gives NextDay, while "Next_Day" does not match
         * and becomes SdkUnknown, whose value keeps the original text unchanged.
         */
        public fun fromValue(value: String): ShippingOption = when (value) {
            "SECOND_DAY" -> SecondDay
            "NEXT_DAY" -> NextDay
            "EXPRESS" -> Express
            "STANDARD" -> Standard
            else -> SdkUnknown(value)
        }
    }
}
