/*
 * Reads one ServiceVersion struct from a CborDeserializer that is already positioned at it, which
 * is how the ListServiceVersions response decoder uses it for each list element. The Version
 * string is copied into a builder, other keys are skipped, and the builder is corrected and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ServiceVersion
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeServiceVersionDocument(deserializer: CborDeserializer): ServiceVersion {
    val builder = ServiceVersion.Builder()
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ServiceVersion"))
        field(VERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop stops when findNextFieldIndex returns null at the end of the struct. A
            // missing Version key leaves version unset rather than failing.
            when (findNextFieldIndex()) {
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
