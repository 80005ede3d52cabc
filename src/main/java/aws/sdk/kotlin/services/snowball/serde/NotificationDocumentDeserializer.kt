/*
 * Reads a CBOR-encoded Notification map into a Notification by matching each key against four
 * field descriptors and setting the matching builder property. The descriptors are built again on
 * every call and grouped under one object descriptor, whose field indices drive the read loop. The
 * loop stops once no field remains, and the builder then goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobState
import aws.sdk.kotlin.services.snowball.model.Notification
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeNotificationDocument(deserializer: CborDeserializer): Notification {
    val builder = Notification.Builder()
    val devicePickupSnsTopicArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("DevicePickupSnsTopicARN"))
    val jobStatesToNotifyDescriptor = SdkFieldDescriptor(SerialKind.List, CborSerialName("JobStatesToNotify"))
    val notifyAllDescriptor = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("NotifyAll"))
    val snsTopicArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("SnsTopicARN"))
    // Field indices come from this registration, so the when-branches below can only match the
    // four descriptors added here.
    val objDescriptor = SdkObjectDescriptor.build {
            trait(CborSerialName("Notification"))
            field(devicePickupSnsTopicArnDescriptor)
        field(jobStatesToNotifyDescriptor)
        field(notifyAllDescriptor)
        field(snsTopicArnDescriptor)
    }

    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            // If a key appears twice, its builder property is assigned again, so the last value
            // wins. Keys the object descriptor does not know reach skipValue and are dropped.
            when (findNextFieldIndex()) {
                devicePickupSnsTopicArnDescriptor.index -> builder.devicePickupSnsTopicArn = deserializeString()
                jobStatesToNotifyDescriptor.index -> builder.jobStatesToNotify = deserializer.deserializeList(jobStatesToNotifyDescriptor) {
                    val col = mutableListOf<JobState>()
                    while(hasNextElement()) {
                        // A null element inside the JobStatesToNotify array makes the whole read
                        // fail with an exception; the element is not simply left out of the list.
                        if (nextHasValue()) {
                            col.add(JobState.fromValue(deserializeString()))
                        } else {
                            throw DeserializationException(
                                                                "Invalid server response, missing required field from 'JobStatesToNotify'.",
                                                            )
                        }
                    }
                    col
                }
                notifyAllDescriptor.index -> builder.notifyAll = deserializeBoolean()
                snsTopicArnDescriptor.index -> builder.snsTopicArn = deserializeString()
                // A null index means the map has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors()
            .build()
}
