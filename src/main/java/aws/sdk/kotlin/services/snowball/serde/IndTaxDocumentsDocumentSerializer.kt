/*
 * Writes an IndTaxDocuments value as a CBOR structure. It uses the same GSTIN descriptor and
 * serial names that the matching deserializer looks for, so both sides agree on the key.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.IndTaxDocuments
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIndTaxDocumentsDocument(serializer: Serializer, input: IndTaxDocuments) {
    val GSTIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("GSTIN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("IndTaxDocuments"))
        field(GSTIN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null gstin leaves the key out of the output entirely rather than writing an explicit
        // null entry.
        input.gstin?.let { field(GSTIN_DESCRIPTOR, it) }
    }
}
