/*
 * Only "TB" maps to the Tb object. Every other string, including "tb", becomes a new SdkUnknown
 * holding that text.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class StorageUnit {
    public abstract val value: String

    public object Tb : StorageUnit() {
        override val value: String = "TB"
    }

    public class SdkUnknown(override val value: String) : StorageUnit()

    public companion object {
        public fun fromValue(value: String): StorageUnit = when (value) {
            "TB" -> Tb
            else -> SdkUnknown(value)
        }
    }
}
