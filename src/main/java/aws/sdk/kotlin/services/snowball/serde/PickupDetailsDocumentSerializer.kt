/*
 * Writes a PickupDetails value as a CBOR-named struct and is the counterpart of
 * deserializePickupDetailsDocument. It registers field descriptors with the same names and kinds
 * in an object descriptor. serializeStruct then writes each non-null member, and null members are
 * left out of the output.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.PickupDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun serializePickupDetailsDocument(serializer: Serializer, input: PickupDetails) {
    val DEVICEPICKUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("DevicePickupId"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Email"))
    val IDENTIFICATIONEXPIRATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("IdentificationExpirationDate"))
    val IDENTIFICATIONISSUINGORG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("IdentificationIssuingOrg"))
    val IDENTIFICATIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("IdentificationNumber"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Name"))
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("PhoneNumber"))

    // Fields are registered here in alphabetical order, while the writes below follow a different
    // order. The reader matches fields by key, not by position.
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Each member is written only when present, so an input with every member null
            // produces an empty struct.
            input.name?.let { field(NAME_DESCRIPTOR, it) }
            input.phoneNumber?.let { field(PHONENUMBER_DESCRIPTOR, it) }
            input.email?.let { field(EMAIL_DESCRIPTOR, it) }
            input.identificationNumber?.let { field(IDENTIFICATIONNUMBER_DESCRIPTOR, it) }
            // The timestamp is written as epoch seconds, the format
            // deserializePickupDetailsDocument reads it back with. Changing only one side would
            // break round trips.
            input.identificationExpirationDate?.let { field(IDENTIFICATIONEXPIRATIONDATE_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }

            input.identificationIssuingOrg?.let { field(IDENTIFICATIONISSUINGORG_DESCRIPTOR, it) }

            input.devicePickupId?.let { field(DEVICEPICKUPID_DESCRIPTOR, it) }
        }
}
