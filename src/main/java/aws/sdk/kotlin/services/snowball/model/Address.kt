/*
 * Holds one postal address as immutable values read from a mutable Builder. Address { ... } runs
 * the block on a new Builder and constructs the Address from it. The private constructor leaves
 * that as the only way to create one from outside the module.
 */
package aws.sdk.kotlin.services.snowball.model

public class Address private constructor(builder: Builder) {
    /**
     * Stays null unless set. The example leaves it unset and gets the id from
     * CreateAddressResponse instead.
     */
    public val addressId: String? = builder.addressId
    public val name: String? = builder.name
    public val company: String? = builder.company
    public val street1: String? = builder.street1
    public val street2: String? = builder.street2
    public val street3: String? = builder.street3
    public val city: String? = builder.city
    public val stateOrProvince: String? = builder.stateOrProvince
    public val prefectureOrDistrict: String? = builder.prefectureOrDistrict
    public val landmark: String? = builder.landmark
    public val country: String? = builder.country
    public val postalCode: String? = builder.postalCode
    public val phoneNumber: String? = builder.phoneNumber
    /**
     * Unlike the other fields, this one is never null: an unset builder value gives false, so
     * false cannot be told apart from not set.
     */
    public val isRestricted: Boolean = builder.isRestricted
    public val type: AddressType? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Address = Builder().apply(block).build()
    }

    public class Builder {
        public var addressId: String? = null
        public var name: String? = null
        public var company: String? = null
        public var street1: String? = null
        public var street2: String? = null
        public var street3: String? = null
        public var city: String? = null
        public var stateOrProvince: String? = null
        public var prefectureOrDistrict: String? = null
        public var landmark: String? = null
        public var country: String? = null
        public var postalCode: String? = null
        public var phoneNumber: String? = null
        public var isRestricted: Boolean = false
        public var type: AddressType? = null

        @PublishedApi
        internal fun build(): Address = Address(this)

        internal fun correctErrors(): Builder = this
    }
}
