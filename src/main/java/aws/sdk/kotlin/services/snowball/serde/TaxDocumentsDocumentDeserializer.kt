/*
 * Reads a TaxDocuments struct from CBOR. Its one known field, IND, is decoded by
 * deserializeIndTaxDocumentsDocument on the same deserializer, and every other field is skipped.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.TaxDocuments
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeTaxDocumentsDocument(deserializer: CborDeserializer): TaxDocuments {
    val builder = TaxDocuments.Builder()
    val IND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("IND"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TaxDocuments"))
        field(IND_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // IND is a nested struct, so its decoding is passed to its own reader instead of
                // being read as a scalar.
                IND_DESCRIPTOR.index -> builder.ind = deserializeIndTaxDocumentsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This point runs after the loop and before build. An input with no IND field still reaches
    // here and leaves the builder's ind unset.
    builder.correctErrors()
    return builder.build()
}
