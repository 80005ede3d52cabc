/*
 * Reads an EventTriggerDefinition from the deserializer's current CBOR map into its builder. The
 * LambdaResource deserializer calls it once per EventTriggers element, so it has to consume
 * exactly its own map from the shared stream.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.EventTriggerDefinition
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeEventTriggerDefinitionDocument(deserializer: CborDeserializer): EventTriggerDefinition {
    val builder = EventTriggerDefinition.Builder()
    val EVENTRESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EventResourceARN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("EventTriggerDefinition"))
        field(EVENTRESOURCEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // EventResourceARN on the wire maps to eventResourceArn on the builder. The key
                // match is exact, so a differently cased key would be skipped.
                EVENTRESOURCEARN_DESCRIPTOR.index -> builder.eventResourceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
