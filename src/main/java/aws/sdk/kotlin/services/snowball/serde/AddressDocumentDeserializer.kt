/*
 * Reads one CBOR-encoded Address structure into an Address model. Local field descriptors pair
 * each serial name with a value kind. The object descriptor built from them gives each field the
 * index that the read loop matches against. deserializeStruct then walks the document's fields,
 * stores each recognised one on a builder and skips the rest. After the struct ends, the builder
 * goes through correctErrors and is built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.AddressType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeAddressDocument(deserializer: CborDeserializer): Address {
    val builder = Address.Builder()
    // These descriptors are locals, so every call creates them again. SerialKind states how each
    // value is encoded, and CborSerialName is the key matched in the document.
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val CITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("City"))
    val COMPANY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Company"))
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Country"))
    val ISRESTRICTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsRestricted"))
    val LANDMARK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Landmark"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Name"))
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PhoneNumber"))
    val POSTALCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PostalCode"))
    val PREFECTUREORDISTRICT_DESCRIPTOR =
        SdkFieldDescriptor(SerialKind.String, CborSerialName("PrefectureOrDistrict"))
    val STATEORPROVINCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("StateOrProvince"))
    val STREET1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street1"))
    val STREET2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street2"))
    val STREET3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Street3"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("Type"))

    // Each field() call registers a descriptor with this object descriptor and gives it the index
    // compared in the loop, so a descriptor left out here would never match.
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

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are handled in the order the document lists them, and fields never seen stay
            // unset on the builder. For example, the keys City, Foo, City set city twice and keep
            // the second value, while Foo is skipped.
            when (findNextFieldIndex()) {
                ADDRESSID_DESCRIPTOR.index -> builder.addressId = deserializeString()
                CITY_DESCRIPTOR.index -> builder.city = deserializeString()
                COMPANY_DESCRIPTOR.index -> builder.company = deserializeString()
                COUNTRY_DESCRIPTOR.index -> builder.country = deserializeString()
                ISRESTRICTED_DESCRIPTOR.index -> builder.isRestricted = deserializeBoolean()
                LANDMARK_DESCRIPTOR.index -> builder.landmark = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PHONENUMBER_DESCRIPTOR.index -> builder.phoneNumber = deserializeString()
                POSTALCODE_DESCRIPTOR.index -> builder.postalCode = deserializeString()
                PREFECTUREORDISTRICT_DESCRIPTOR.index -> builder.prefectureOrDistrict = deserializeString()
                STATEORPROVINCE_DESCRIPTOR.index -> builder.stateOrProvince = deserializeString()
                STREET1_DESCRIPTOR.index -> builder.street1 = deserializeString()
                STREET2_DESCRIPTOR.index -> builder.street2 = deserializeString()
                STREET3_DESCRIPTOR.index -> builder.street3 = deserializeString()
                // The wire value is read as a plain string and only then turned into an
                // AddressType by fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { AddressType.fromValue(it) }
                // A null index marks the end of the struct and is the loop's only exit. Any other
                // unmatched index, such as an unknown key, has its value skipped so the next
                // lookup starts at the following key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after the whole struct is read, so it sees the builder's final field values
    // just before build().
    builder.correctErrors()
    return builder.build()
}
