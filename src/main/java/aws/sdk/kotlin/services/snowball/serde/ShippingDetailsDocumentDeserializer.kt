/*
 * Reads a ShippingDetails struct from a shared CborDeserializer. The inbound and outbound
 * shipments are each decoded by deserializeShipmentDocument, which continues from the same stream
 * position, and the shipping option string is converted to its enum. Unknown keys are skipped, and
 * the builder is corrected and built at the end.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ShippingDetails
import aws.sdk.kotlin.services.snowball.model.ShippingOption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeShippingDetailsDocument(deserializer: CborDeserializer): ShippingDetails {
    val builder = ShippingDetails.Builder()
    val INBOUNDSHIPMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("InboundShipment"))
    val OUTBOUNDSHIPMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("OutboundShipment"))
    val SHIPPINGOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ShippingOption"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ShippingDetails"))
        field(INBOUNDSHIPMENT_DESCRIPTOR)
        field(OUTBOUNDSHIPMENT_DESCRIPTOR)
        field(SHIPPINGOPTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both shipment fields use the same nested decoder; which property is set depends
                // only on the key that was matched.
                INBOUNDSHIPMENT_DESCRIPTOR.index -> builder.inboundShipment = deserializeShipmentDocument(deserializer)
                OUTBOUNDSHIPMENT_DESCRIPTOR.index -> builder.outboundShipment = deserializeShipmentDocument(deserializer)
                // The option arrives as a CBOR string and is mapped with ShippingOption.fromValue.
                SHIPPINGOPTION_DESCRIPTOR.index -> builder.shippingOption = ShippingOption.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs even when no keys were read, before build.
    builder.correctErrors()
    return builder.build()
}
