/*
 * Ten fixed device-type objects plus SdkUnknown, each holding its wire string in value. Object
 * names do not always spell the wire string: V35c carries "V3_5C" and Rack5uC carries "RACK_5U_C",
 * so code must send value, not the object name.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class SnowballType {
    public abstract val value: String

    public object Standard : SnowballType() {
        override val value: String = "STANDARD"
    }

    public object Edge : SnowballType() {
        override val value: String = "EDGE"
    }

    public object EdgeC : SnowballType() {
        override val value: String = "EDGE_C"
    }

    public object EdgeCg : SnowballType() {
        override val value: String = "EDGE_CG"
    }

    public object EdgeS : SnowballType() {
        override val value: String = "EDGE_S"
    }

    public object Snc1Hdd : SnowballType() {
        override val value: String = "SNC1_HDD"
    }

    public object Snc1Ssd : SnowballType() {
        override val value: String = "SNC1_SSD"
    }

    public object V35c : SnowballType() {
        override val value: String = "V3_5C"
    }

    public object V35s : SnowballType() {
        override val value: String = "V3_5S"
    }

    public object Rack5uC : SnowballType() {
        override val value: String = "RACK_5U_C"
    }

    public class SdkUnknown(override val value: String) : SnowballType()

    public companion object {
        /**
         * An exact string match. "EDGE_CG" returns EdgeCg, while "V35C" falls through to a new
         * SdkUnknown, because only "V3_5C" maps to V35c.
         */
        public fun fromValue(value: String): SnowballType = when (value) {
            "STANDARD" -> Standard
            "EDGE" -> Edge
            "EDGE_C" -> EdgeC
            "EDGE_CG" -> EdgeCg
            "EDGE_S" -> EdgeS
            "SNC1_HDD" -> Snc1Hdd
            "SNC1_SSD" -> Snc1Ssd
            "V3_5C" -> V35c
            "V3_5S" -> V35s
            "RACK_5U_C" -> Rack5uC
            else -> SdkUnknown(value)
        }
    }
}
