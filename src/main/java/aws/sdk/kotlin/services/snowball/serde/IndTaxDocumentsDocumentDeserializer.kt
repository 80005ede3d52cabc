/*
 * Reads a CBOR-encoded IndTaxDocuments structure into the model. It declares one field descriptor
 * and one object descriptor, then walks the map's entries. Only the GSTIN string is kept, and
 * every other key is skipped.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.IndTaxDocuments
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeIndTaxDocumentsDocument(deserializer: CborDeserializer): IndTaxDocuments {
    val builder = IndTaxDocuments.Builder()
    val GSTIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("GSTIN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("IndTaxDocuments"))
        field(GSTIN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the map runs out, which ends the loop. An
            // unrecognised key goes to skipValue, so its value is consumed and the read carries on
            // at the next key.
            when (findNextFieldIndex()) {
                GSTIN_DESCRIPTOR.index -> builder.gstin = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every entry has been read, so it sees the builder in its final
    // parsed state.
    builder.correctErrors()
    return builder.build()
}
