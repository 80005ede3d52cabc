/*
 * Closed set of job states: thirteen singletons for known wire strings plus SdkUnknown for
 * anything else, with fromValue mapping a string to its state by exact, case-sensitive match.
 * Object names do not always copy their wire text, so compare against value rather than the
 * object's name.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class JobState {
    public abstract val value: String

    public object New : JobState() {
        override val value: String = "New"
    }

    public object PreparingAppliance : JobState() {
        override val value: String = "PreparingAppliance"
    }

    public object PreparingShipment : JobState() {
        override val value: String = "PreparingShipment"
    }

    public object InTransitToCustomer : JobState() {
        override val value: String = "InTransitToCustomer"
    }

    public object WithCustomer : JobState() {
        override val value: String = "WithCustomer"
    }

    /**
     * The name differs from the wire text: fromValue("InTransitToAWS") returns this object, while
     * "InTransitToAws" falls through to SdkUnknown.
     */
    public object InTransitToAws : JobState() {
        override val value: String = "InTransitToAWS"
    }

    /**
     * The wire text keeps the uppercase AWS, so only "WithAWSSortingFacility" matches.
     */
    public object WithAwsSortingFacility : JobState() {
        override val value: String = "WithAWSSortingFacility"
    }

    /**
     * Likewise, only "WithAWS" maps here; "WithAws" does not.
     */
    public object WithAws : JobState() {
        override val value: String = "WithAWS"
    }

    public object InProgress : JobState() {
        override val value: String = "InProgress"
    }

    public object Complete : JobState() {
        override val value: String = "Complete"
    }

    public object Cancelled : JobState() {
        override val value: String = "Cancelled"
    }

    public object Listing : JobState() {
        override val value: String = "Listing"
    }

    public object Pending : JobState() {
        override val value: String = "Pending"
    }

    /**
     * Carries the unmatched string unchanged; each miss allocates a new instance that is compared
     * by reference.
     */
    public class SdkUnknown(override val value: String) : JobState()

    public companion object {
        /**
         * Runs one when over the thirteen strings; a match returns the shared singleton.
         */
        public fun fromValue(value: String): JobState = when (value) {
            "New" -> New
            "PreparingAppliance" -> PreparingAppliance
            "PreparingShipment" -> PreparingShipment
            "InTransitToCustomer" -> InTransitToCustomer
            "WithCustomer" -> WithCustomer
            "InTransitToAWS" -> InTransitToAws
            "WithAWSSortingFacility" -> WithAwsSortingFacility
            "WithAWS" -> WithAws
            "InProgress" -> InProgress
            "Complete" -> Complete
            "Cancelled" -> Cancelled
            "Listing" -> Listing
            "Pending" -> Pending
            else -> SdkUnknown(value)
        }
    }
}
