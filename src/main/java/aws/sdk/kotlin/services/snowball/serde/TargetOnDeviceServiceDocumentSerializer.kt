/*
 * Writes a TargetOnDeviceService as a struct with two optional enum fields, each sent as its
 * string value. It uses the same names that deserializeTargetOnDeviceServiceDocument matches on.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.TargetOnDeviceService
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName

internal fun serializeTargetOnDeviceServiceDocument(serializer: Serializer, input: TargetOnDeviceService) {
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val TRANSFEROPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("TransferOption"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TargetOnDeviceService"))
        field(SERVICENAME_DESCRIPTOR)
        field(TRANSFEROPTION_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Each enum is written through its value string. A null property is left out of the struct
        // entirely rather than written as null.
        input.serviceName?.also { field(SERVICENAME_DESCRIPTOR, it.value) }
        input.transferOption?.also { field(TRANSFEROPTION_DESCRIPTOR, it.value) }
        endStruct()
    }
}
