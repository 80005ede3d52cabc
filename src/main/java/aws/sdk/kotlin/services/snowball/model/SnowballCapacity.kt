/*
 * Capacity codes as eleven fixed objects, NoPreference among them, plus SdkUnknown for any other
 * string. Each object's value is its exact wire string, and every known object's name spells that
 * same string.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class SnowballCapacity {
    public abstract val value: String

    public object T50 : SnowballCapacity() {
        override val value: String = "T50"
    }

    public object T80 : SnowballCapacity() {
        override val value: String = "T80"
    }

    public object T100 : SnowballCapacity() {
        override val value: String = "T100"
    }

    public object T42 : SnowballCapacity() {
        override val value: String = "T42"
    }

    public object T98 : SnowballCapacity() {
        override val value: String = "T98"
    }

    public object T8 : SnowballCapacity() {
        override val value: String = "T8"
    }

    public object T14 : SnowballCapacity() {
        override val value: String = "T14"
    }

    public object T32 : SnowballCapacity() {
        override val value: String = "T32"
    }

    public object NoPreference : SnowballCapacity() {
        override val value: String = "NoPreference"
    }

    public object T240 : SnowballCapacity() {
        override val value: String = "T240"
    }

    public object T13 : SnowballCapacity() {
        override val value: String = "T13"
    }

    public class SdkUnknown(override val value: String) : SnowballCapacity()

    public companion object {
        /**
         * Known codes resolve to shared singletons, so == works on them, and branch order does not
         * matter because each string is distinct. "T100" maps to T100, but "t100" or "100" becomes
         * a new SdkUnknown. Two SdkUnknown instances with the same text are not equal, since the
         * class keeps default identity equality.
         */
        public fun fromValue(value: String): SnowballCapacity = when (value) {
            "T50" -> T50
            "T80" -> T80
            "T100" -> T100
            "T42" -> T42
            "T98" -> T98
            "T8" -> T8
            "T14" -> T14
            "T32" -> T32
            "NoPreference" -> NoPreference
            "T240" -> T240
            "T13" -> T13
            else -> SdkUnknown(value)
        }
    }
}
