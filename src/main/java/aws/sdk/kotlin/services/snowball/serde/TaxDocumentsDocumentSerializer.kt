/*
 * Writes a TaxDocuments struct whose single field, IND, is serialized by
 * serializeIndTaxDocumentsDocument. It uses the same names the matching deserializer reads.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.TaxDocuments
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.field

internal fun serializeTaxDocumentsDocument(serializer: Serializer, input: TaxDocuments) {
    val IND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("IND"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TaxDocuments"))
        field(IND_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // When ind is null, the struct is still begun and ended but holds no fields.
        input.ind?.also { field(IND_DESCRIPTOR, it, ::serializeIndTaxDocumentsDocument) }
        endStruct()
    }
}
