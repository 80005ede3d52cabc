/*
 * Wraps the address type's wire strings. fromValue returns the matching singleton for CUST_PICKUP
 * or AWS_SHIP, matching case-sensitively. Any other string, such as aws_ship, is wrapped in
 * SdkUnknown with its value kept.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class AddressType {
    public abstract val value: String

    public object CustPickup : AddressType() {
        override val value: String = "CUST_PICKUP"
    }

    public object AwsShip : AddressType() {
        override val value: String = "AWS_SHIP"
    }

    public class SdkUnknown(override val value: String) : AddressType()

    public companion object {
        public fun fromValue(value: String): AddressType = when (value) {
            "CUST_PICKUP" -> CustPickup
            "AWS_SHIP" -> AwsShip
            else -> SdkUnknown(value)
        }
    }
}
