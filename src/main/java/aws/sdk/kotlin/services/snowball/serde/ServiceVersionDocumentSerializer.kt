/*
 * Writes a ServiceVersion as a CBOR struct with one optional Version string into a serializer
 * owned by the caller.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ServiceVersion
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeServiceVersionDocument(serializer: Serializer, input: ServiceVersion) {
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ServiceVersion"))
        field(VERSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null version writes no key, leaving an empty struct.
        input.version?.let { field(VERSION_DESCRIPTOR, it) }
    }
}
