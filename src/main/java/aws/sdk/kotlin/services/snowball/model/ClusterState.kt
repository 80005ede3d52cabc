/*
 * Maps the five cluster state strings to singleton objects and any other string to SdkUnknown, so
 * fromValue never throws. Matching is exact: fromValue("InUse") returns InUse, while
 * fromValue("IN_USE") returns SdkUnknown("IN_USE"). Each known object's value is its own string,
 * so fromValue(x.value) returns x for each known object.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class ClusterState {
    public abstract val value: String

    public object AwaitingQuorum : ClusterState() {
        override val value: String = "AwaitingQuorum"
    }

    public object Pending : ClusterState() {
        override val value: String = "Pending"
    }

    public object InUse : ClusterState() {
        override val value: String = "InUse"
    }

    public object Complete : ClusterState() {
        override val value: String = "Complete"
    }

    public object Cancelled : ClusterState() {
        override val value: String = "Cancelled"
    }

    public class SdkUnknown(override val value: String) : ClusterState()

    public companion object {
        public fun fromValue(value: String): ClusterState = when (value) {
            "AwaitingQuorum" -> AwaitingQuorum
            "Pending" -> Pending
            "InUse" -> InUse
            "Complete" -> Complete
            "Cancelled" -> Cancelled
            else -> SdkUnknown(value)
        }
    }
}
