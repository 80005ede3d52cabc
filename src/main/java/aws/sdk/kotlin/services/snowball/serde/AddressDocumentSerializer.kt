/*
 * Writes an Address value as a CBOR structure through a caller-supplied Serializer, for use
 * wherever an Address sits inside a larger body. Field descriptors pair each property with its
 * CBOR key and kind, and the object descriptor groups them under the Address trait.
 * serializeStruct then emits each present property against its descriptor. The function keeps no
 * state between calls and rebuilds every descriptor on each invocation.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Address
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * The caller owns the serializer, and this function only adds one struct at the serializer's
 * current position without finishing or converting its output.
 */
fun serializeAddressDocument(serializer: Serializer, input: Address) {
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val CITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("City"))
    val COMPANY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Company"))
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Country"))
    // IsRestricted is the only Boolean field and Type the only Enum; every other descriptor is a
    // String.
    val ISRESTRICTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsRestricted"))
    val LANDMARK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Landmark"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Name"))
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PhoneNumber"))
    val POSTALCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PostalCode"))
    val PREFECTUREORDISTRICT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PrefectureOrDistrict"))
    val STATEORPROVINCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("StateOrProvince"))
    val STREET1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street1"))
    val STREET2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street2"))
    val STREET3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street3"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("Type"))
    // The field list here is alphabetical, while the writes below follow a different order; the
    // emitted entries follow the order of the field calls in the struct block, not this list.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                trait(CborSerialName("Address"))
        field(ADDRESSID_DESCRIPTOR)
        field(CITY_DESCRIPTOR)
        field(COMPANY_DESCRIPTOR)
        field(COUNTRY_DESCRIPTOR)
        field(ISRESTRICTED_DESCRIPTOR)
        field(LANDMARK_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PHONENUMBER_DESCRIPTOR)
        field(POSTALCODE_DESCRIPTOR)
        field(PREFECTUREORDISTRICT_DESCRIPTOR)
        field(STATEORPROVINCE_DESCRIPTOR)
        field(STREET1_DESCRIPTOR)
        field(STREET2_DESCRIPTOR)
        field(STREET3_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each nullable property is written only when non-null, so an Address with only a city set
        // produces a map holding just City and IsRestricted.
        input.addressId?.let {field(ADDRESSID_DESCRIPTOR, it)}
                input.name?.let {field(NAME_DESCRIPTOR, it)}
                input.company?.let {field(COMPANY_DESCRIPTOR, it)}
                input.street1?.let {field(STREET1_DESCRIPTOR, it)}
                input.street2?.let {field(STREET2_DESCRIPTOR, it)}
                input.street3?.let {field(STREET3_DESCRIPTOR, it)}
                input.city?.let {field(CITY_DESCRIPTOR, it)}
                input.stateOrProvince?.let {field(STATEORPROVINCE_DESCRIPTOR, it)}
                input.prefectureOrDistrict?.let {field(PREFECTUREORDISTRICT_DESCRIPTOR, it)}
                input.landmark?.let {field(LANDMARK_DESCRIPTOR, it)}
                input.country?.let {field(COUNTRY_DESCRIPTOR, it)}
                input.postalCode?.let {field(POSTALCODE_DESCRIPTOR, it)}
                input.phoneNumber?.let {field(PHONENUMBER_DESCRIPTOR, it)}
                // IsRestricted has no null check and is written on every call, with whatever value
                // the model holds.
                field(ISRESTRICTED_DESCRIPTOR, input.isRestricted)
                // The enum is written through its value property rather than as the Kotlin
                // constant itself.
                input.type?.let {field(TYPE_DESCRIPTOR, it.value)}
                
    }
}
