/*
 * A closed set of pricing terms, each an object carrying its wire string, plus SdkUnknown for any
 * other string.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class LongTermPricingType {
    public abstract val value: String

    public object OneYear : LongTermPricingType() {
        override val value: String = "OneYear"
    }

    public object ThreeYear : LongTermPricingType() {
        override val value: String = "ThreeYear"
    }

    public object OneMonth : LongTermPricingType() {
        override val value: String = "OneMonth"
    }

    public class SdkUnknown(override val value: String) : LongTermPricingType()

    public companion object {
        /**
         * The match is exact and case-sensitive. fromValue("OneYear") returns the OneYear object,
         * while "oneyear" produces a new SdkUnknown holding that text.
         */
        public fun fromValue(value: String): LongTermPricingType = when (value) {
            "OneYear" -> OneYear
            "ThreeYear" -> ThreeYear
            "OneMonth" -> OneMonth
            else -> SdkUnknown(value)
        }
    }
}
