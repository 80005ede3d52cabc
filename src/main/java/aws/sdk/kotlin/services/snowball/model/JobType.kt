/*
 * Closed set of job types with three singletons; fromValue maps "IMPORT", "EXPORT" and "LOCAL_USE"
 * to them by exact match and wraps any other text, such as "import", in a new SdkUnknown.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class JobType {
    public abstract val value: String

    public object Import : JobType() {
        override val value: String = "IMPORT"
    }

    public object Export : JobType() {
        override val value: String = "EXPORT"
    }

    public object LocalUse : JobType() {
        override val value: String = "LOCAL_USE"
    }

    public class SdkUnknown(override val value: String) : JobType()

    public companion object {
        public fun fromValue(value: String): JobType = when (value) {
            "IMPORT" -> Import
            "EXPORT" -> Export
            "LOCAL_USE" -> LocalUse
            else -> SdkUnknown(value)
        }
    }
}
