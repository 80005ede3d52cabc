/*
 * Writes a Notification as a CBOR map under the same four field names that the matching
 * deserializer reads. Null optional fields are left out, but NotifyAll is written on every call.
 * The keys go out in a fixed order that differs from the order in which the descriptors are
 * registered.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Notification
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun Serializer.serializeNotificationDocument(input: Notification) {
    val devicePickupSnsTopicArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("DevicePickupSnsTopicARN"))
    val jobStatesToNotifyDescriptor = SdkFieldDescriptor(SerialKind.List, CborSerialName("JobStatesToNotify"))
    val notifyAllDescriptor = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("NotifyAll"))
    val snsTopicArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("SnsTopicARN"))
    val objDescriptor = SdkObjectDescriptor.build {
            trait(CborSerialName("Notification"))
            field(devicePickupSnsTopicArnDescriptor)
            field(jobStatesToNotifyDescriptor)
            field(notifyAllDescriptor)
            field(snsTopicArnDescriptor)
        }
    serializeStruct(objDescriptor) {
                    input.snsTopicArn?.let{field(snsTopicArnDescriptor, it)}
                    // Only a null list is skipped, so an empty list still produces an empty array.
                    if (input.jobStatesToNotify != null) {
                        listField(jobStatesToNotifyDescriptor) {
                            for(el0 in input.jobStatesToNotify) {
                                // Each JobState is written as its string value, which is the form
                                // that JobState.fromValue takes on the deserializing side.
                                serializeString(el0.value)
                             }
                        }
                    }
                    field(notifyAllDescriptor, input.notifyAll)
                    input.devicePickupSnsTopicArn?.let{field(devicePickupSnsTopicArnDescriptor, it)}
    }
}
