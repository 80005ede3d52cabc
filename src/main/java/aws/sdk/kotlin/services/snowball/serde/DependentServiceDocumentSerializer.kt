/*
 * Writes a DependentService as a CBOR struct, using the same serial names that
 * deserializeDependentServiceDocument matches when reading it.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DependentService
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeDependentServiceDocument(serializer: Serializer, input: DependentService) {
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val SERVICEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("ServiceVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DependentService"))
        field(SERVICENAME_DESCRIPTOR)
        field(SERVICEVERSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out of the struct entirely. The enum is written as its string
        // value, and the version struct is handed to serializeServiceVersionDocument.
        input.serviceName?.let { field(SERVICENAME_DESCRIPTOR, it.value) }
        input.serviceVersion?.let { field(SERVICEVERSION_DESCRIPTOR, it, ::serializeServiceVersionDocument) }
    }
}
