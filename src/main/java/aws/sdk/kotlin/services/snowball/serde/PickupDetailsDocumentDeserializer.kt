/*
 * Reads a PickupDetails struct from a CBOR deserializer. Seven field descriptors are registered in
 * an object descriptor. deserializeStruct then loops, matching each incoming key to a descriptor
 * index and storing the decoded value in a builder until no field remains. The builder is then
 * finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.PickupDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializePickupDetailsDocument(deserializer: CborDeserializer): PickupDetails {
    val builder = PickupDetails.Builder()
    
    // These CborSerialName values are the keys looked for in the input, so they must stay
    // identical to the names used in serializePickupDetailsDocument.
    val DEVICEPICKUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("DevicePickupId"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Email"))
    val IDENTIFICATIONEXPIRATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("IdentificationExpirationDate"))
    val IDENTIFICATIONISSUINGORG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("IdentificationIssuingOrg"))
    val IDENTIFICATIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("IdentificationNumber"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Name"))
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PhoneNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("PickupDetails"))
        field(DEVICEPICKUPID_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(IDENTIFICATIONEXPIRATIONDATE_DESCRIPTOR)
        field(IDENTIFICATIONISSUINGORG_DESCRIPTOR)
        field(IDENTIFICATIONNUMBER_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PHONENUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // findNextFieldIndex gives the index of the descriptor matching the next key, or null
            // at the end of the struct. Keys that match no descriptor fall to else and their
            // values are skipped, so unknown fields are tolerated instead of failing the read.
            loop@ while (true) {
                when (findNextFieldIndex()) {
                    DEVICEPICKUPID_DESCRIPTOR.index -> builder.devicePickupId = deserializeString()
                    EMAIL_DESCRIPTOR.index -> builder.email = deserializeString()
                    // The only timestamp field is decoded as epoch seconds, which is the same
                    // format the serializer uses to write it.
                    IDENTIFICATIONEXPIRATIONDATE_DESCRIPTOR.index -> builder.identificationExpirationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                    IDENTIFICATIONISSUINGORG_DESCRIPTOR.index -> builder.identificationIssuingOrg = deserializeString()
                    IDENTIFICATIONNUMBER_DESCRIPTOR.index -> builder.identificationNumber = deserializeString()
                    NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                    PHONENUMBER_DESCRIPTOR.index -> builder.phoneNumber = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    
    // Fields absent from the input stay unset on the builder. correctErrors is called before build
    // so that its adjustments appear in the returned object.
    builder.correctErrors()
    return builder.build()
}
