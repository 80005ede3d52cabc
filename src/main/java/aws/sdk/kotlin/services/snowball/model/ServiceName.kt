/*
 * Two known names plus SdkUnknown. fromValue matches "KUBERNETES" or "EKS_ANYWHERE" exactly and
 * wraps any other string, including lower-case forms, in a new SdkUnknown.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class ServiceName {
    public abstract val value: String

    public object Kubernetes : ServiceName() {
        override val value: String = "KUBERNETES"
    }

    public object EksAnywhere : ServiceName() {
        override val value: String = "EKS_ANYWHERE"
    }

    public class SdkUnknown(override val value: String) : ServiceName()

    public companion object {
        public fun fromValue(value: String): ServiceName = when (value) {
            "KUBERNETES" -> Kubernetes
            "EKS_ANYWHERE" -> EksAnywhere
            else -> SdkUnknown(value)
        }
    }
}
