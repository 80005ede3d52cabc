/*
 * Reads a TargetOnDeviceService from CBOR. It loops over the struct's fields, matches each index
 * against two enum descriptors and fills a builder, which is finalized at the end. The field names
 * here are the same ones serializeTargetOnDeviceServiceDocument writes.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DeviceServiceName
import aws.sdk.kotlin.services.snowball.model.TargetOnDeviceService
import aws.sdk.kotlin.services.snowball.model.TransferOption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeTargetOnDeviceServiceDocument(deserializer: CborDeserializer): TargetOnDeviceService {
    val builder = TargetOnDeviceService.Builder()
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val TRANSFEROPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("TransferOption"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TargetOnDeviceService"))
        field(SERVICENAME_DESCRIPTOR)
        field(TRANSFEROPTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are matched by index, so they may arrive in any order. A null index ends the
            // loop, and any unrecognized field is skipped so extra data does not stop decoding.
            when (findNextFieldIndex()) {
                // Enums arrive as their string value and are mapped back through fromValue.
                SERVICENAME_DESCRIPTOR.index -> builder.serviceName = deserializeString().let { DeviceServiceName.fromValue(it) }
                TRANSFEROPTION_DESCRIPTOR.index -> builder.transferOption = deserializeString().let { TransferOption.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder only after every field has been read, and before build.
    builder.correctErrors()
    return builder.build()
}
