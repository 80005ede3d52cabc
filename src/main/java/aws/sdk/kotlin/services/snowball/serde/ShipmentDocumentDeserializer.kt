/*
 * Reads a Shipment struct from the current position of a shared CborDeserializer. It fills Status
 * and TrackingNumber as plain strings, skips unknown keys, and then runs correctErrors and build.
 * deserializeShippingDetailsDocument calls it for both shipment directions.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Shipment
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeShipmentDocument(deserializer: CborDeserializer): Shipment {
    val builder = Shipment.Builder()
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Status"))
    val TRACKINGNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("TrackingNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Shipment"))
        field(STATUS_DESCRIPTOR)
        field(TRACKINGNUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may come in any order. A key that never appears leaves its builder property
            // unset.
            when (findNextFieldIndex()) {
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString()
                TRACKINGNUMBER_DESCRIPTOR.index -> builder.trackingNumber = deserializeString()
                // A null index marks the end of the struct. Any later data in the stream is left
                // for the caller to read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
