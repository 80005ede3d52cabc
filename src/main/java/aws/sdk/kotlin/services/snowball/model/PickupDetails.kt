/*
 * Holds name, phoneNumber, email, identificationNumber with its expiration instant and issuing
 * organization, and a devicePickupId. All seven properties are nullable, filled in a Builder and
 * copied into the immutable instance by build. No format is checked for the phone number, email or
 * id, and the expiration instant is not compared with the current time.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.time.Instant

public class PickupDetails private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val phoneNumber: String? = builder.phoneNumber
    public val email: String? = builder.email
    public val identificationNumber: String? = builder.identificationNumber
    public val identificationExpirationDate: Instant? = builder.identificationExpirationDate
    public val identificationIssuingOrg: String? = builder.identificationIssuingOrg
    public val devicePickupId: String? = builder.devicePickupId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): PickupDetails = Builder().apply(block).build()
    }

    public class Builder {
        public var name: String? = null
        public var phoneNumber: String? = null
        public var email: String? = null
        public var identificationNumber: String? = null
        public var identificationExpirationDate: Instant? = null
        public var identificationIssuingOrg: String? = null
        public var devicePickupId: String? = null

        @PublishedApi
        internal fun build(): PickupDetails = PickupDetails(this)

        internal fun correctErrors(): Builder = this
    }
}
