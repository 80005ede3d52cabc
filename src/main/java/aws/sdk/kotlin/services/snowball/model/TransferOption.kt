/*
 * Closed set of transfer modes, each carrying the wire string it is sent as; fromValue turns a
 * received string back into a mode.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class TransferOption {
    public abstract val value: String

    public object Import : TransferOption() {
        override val value: String = "IMPORT"
    }

    public object Export : TransferOption() {
        override val value: String = "EXPORT"
    }

    public object LocalUse : TransferOption() {
        override val value: String = "LOCAL_USE"
    }

    public class SdkUnknown(override val value: String) : TransferOption()

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "import", or any string other than the three
         * known ones, becomes an SdkUnknown that holds the string unchanged.
         */
        public fun fromValue(value: String): TransferOption = when (value) {
            "IMPORT" -> Import
            "EXPORT" -> Export
            "LOCAL_USE" -> LocalUse
            else -> SdkUnknown(value)
        }
    }
}
