/*
 * Closed set of impact levels with five singletons for known strings; fromValue matches the exact,
 * case-sensitive string, so "IL2" gives Il2, while "il2" or "IL3" gives a new SdkUnknown keeping
 * that text.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class ImpactLevel {
    public abstract val value: String

    public object Il2 : ImpactLevel() {
        override val value: String = "IL2"
    }

    public object Il4 : ImpactLevel() {
        override val value: String = "IL4"
    }

    public object Il5 : ImpactLevel() {
        override val value: String = "IL5"
    }

    public object Il6 : ImpactLevel() {
        override val value: String = "IL6"
    }

    public object Il99 : ImpactLevel() {
        override val value: String = "IL99"
    }

    /**
     * Without an equals override, two instances with the same text are not equal.
     */
    public class SdkUnknown(override val value: String) : ImpactLevel()

    public companion object {
        public fun fromValue(value: String): ImpactLevel = when (value) {
            "IL2" -> Il2
            "IL4" -> Il4
            "IL5" -> Il5
            "IL6" -> Il6
            "IL99" -> Il99
            else -> SdkUnknown(value)
        }
    }
}
