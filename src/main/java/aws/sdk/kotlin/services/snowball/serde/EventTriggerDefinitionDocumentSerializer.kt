/*
 * Writes an EventTriggerDefinition as a CBOR struct. The LambdaResource serializer passes this
 * function to asSdkSerializable for each list element.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.EventTriggerDefinition
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEventTriggerDefinitionDocument(serializer: Serializer, input: EventTriggerDefinition) {
    val EVENTRESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("EventResourceARN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("EventTriggerDefinition"))
        field(EVENTRESOURCEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null eventResourceArn leaves the key out, so that list element is written as an empty
        // map.
        input.eventResourceArn?.let { field(EVENTRESOURCEARN_DESCRIPTOR, it) }
    }
}
