/*
 * Maps wire strings to three fixed objects and keeps any other string in SdkUnknown, so
 * unrecognized values still return their original text through value.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class RemoteManagement {
    public abstract val value: String

    public object InstalledOnly : RemoteManagement() {
        override val value: String = "INSTALLED_ONLY"
    }

    public object InstalledAutostart : RemoteManagement() {
        override val value: String = "INSTALLED_AUTOSTART"
    }

    public object NotInstalled : RemoteManagement() {
        override val value: String = "NOT_INSTALLED"
    }

    public class SdkUnknown(override val value: String) : RemoteManagement()

    public companion object {
        /**
         * An exact, case-sensitive match on the upper-case form. "INSTALLED_ONLY" gives
         * InstalledOnly, while "installed_only" becomes a new SdkUnknown holding that text.
         */
        public fun fromValue(value: String): RemoteManagement = when (value) {
            "INSTALLED_ONLY" -> InstalledOnly
            "INSTALLED_AUTOSTART" -> InstalledAutostart
            "NOT_INSTALLED" -> NotInstalled
            else -> SdkUnknown(value)
        }
    }
}
