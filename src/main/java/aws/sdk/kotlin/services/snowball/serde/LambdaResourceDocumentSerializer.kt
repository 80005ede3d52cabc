/*
 * Writes a LambdaResource as a CBOR struct. Its EventTriggers list holds one nested map per
 * trigger, each produced by the EventTriggerDefinition serializer through asSdkSerializable.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.LambdaResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.asSdkSerializable

internal fun serializeLambdaResourceDocument(serializer: Serializer, input: LambdaResource) {
    val EVENTTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("EventTriggers"))
    val LAMBDAARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LambdaArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("LambdaResource"))
        field(EVENTTRIGGERS_DESCRIPTOR)
        field(LAMBDAARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null eventTriggers omits the key entirely, while a non-null empty list still writes
        // EventTriggers as an empty array.
        if (input.eventTriggers != null) {
            listField(EVENTTRIGGERS_DESCRIPTOR) {
                for (el0 in input.eventTriggers) {
                    // asSdkSerializable pairs each element with its serializer function so the
                    // list writer can emit it as a nested struct; elements keep the input list's
                    // order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeEventTriggerDefinitionDocument))
                }
            }
        }
        input.lambdaArn?.let { field(LAMBDAARN_DESCRIPTOR, it) }
    }
}
