/*
 * Reads a LambdaResource from a CBOR map. LambdaArn is a plain string, while EventTriggers is a
 * list whose elements are each parsed by the EventTriggerDefinition document deserializer against
 * the same stream. The collected list is assigned to the builder in one step before the builder is
 * corrected and built.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.EventTriggerDefinition
import aws.sdk.kotlin.services.snowball.model.LambdaResource
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.deserializeList

internal fun deserializeLambdaResourceDocument(deserializer: CborDeserializer): LambdaResource {
    val builder = LambdaResource.Builder()
    val EVENTTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("EventTriggers"))
    val LAMBDAARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LambdaArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("LambdaResource"))
        field(EVENTTRIGGERS_DESCRIPTOR)
        field(LAMBDAARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list is decoded into a fresh mutable list and assigned whole, so a second
                // EventTriggers key would replace the first list rather than append to it.
                EVENTTRIGGERS_DESCRIPTOR.index -> builder.eventTriggers =
                    deserializer.deserializeList(EVENTTRIGGERS_DESCRIPTOR) {
                        val col0 = mutableListOf<EventTriggerDefinition>()
                        while (hasNextElement()) {
                            // A CBOR null element aborts the whole read with
                            // DeserializationException rather than being stored as null or
                            // skipped.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'EventTriggers'.")
                            }
                            // Elements are read with the outer deserializer, so each call consumes
                            // one element map and advances the shared position.
                            col0.add(deserializeEventTriggerDefinitionDocument(deserializer))
                        }
                        // An empty CBOR array returns an empty list here. That differs from an
                        // absent key, which leaves eventTriggers unset.
                        col0
                    }
                LAMBDAARN_DESCRIPTOR.index -> builder.lambdaArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
