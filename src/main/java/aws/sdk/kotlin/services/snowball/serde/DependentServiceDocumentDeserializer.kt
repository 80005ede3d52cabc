/*
 * Reads a DependentService struct from CBOR. The service name arrives as a string and is mapped
 * through ServiceName.fromValue, while the nested version struct is read by its own document
 * deserializer from the same stream.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.DependentService
import aws.sdk.kotlin.services.snowball.model.ServiceName
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

fun deserializeDependentServiceDocument(deserializer: CborDeserializer): DependentService {
    val builder = DependentService.Builder()
    val SERVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ServiceName"))
    val SERVICEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("ServiceVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DependentService"))
        field(SERVICENAME_DESCRIPTOR)
        field(SERVICEVERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SERVICENAME_DESCRIPTOR.index -> builder.serviceName = deserializeString().let { ServiceName.fromValue(it) }
                // The outer deserializer is passed on, so the nested struct is read from the
                // current stream position and this loop resumes after it.
                SERVICEVERSION_DESCRIPTOR.index -> builder.serviceVersion = deserializeServiceVersionDocument(deserializer)
                // A null index ends the struct, and unrecognised keys are consumed by skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
