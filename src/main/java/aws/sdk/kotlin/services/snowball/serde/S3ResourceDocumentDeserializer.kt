/*
 * Reads a CBOR map into an S3Resource. The bucket ARN is decoded directly. The key range and each
 * element of the target list are passed to their own document deserializers. These share the same
 * deserializer, so reading continues from the current position in the stream.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.S3Resource
import aws.sdk.kotlin.services.snowball.model.TargetOnDeviceService
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeS3ResourceDocument(deserializer: CborDeserializer): S3Resource {
    val builder = S3Resource.Builder()
    val BUCKETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("BucketArn"))
    val KEYRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("KeyRange"))
    val TARGETONDEVICESERVICES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("TargetOnDeviceServices"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("S3Resource"))
        field(BUCKETARN_DESCRIPTOR)
        field(KEYRANGE_DESCRIPTOR)
        field(TARGETONDEVICESERVICES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BUCKETARN_DESCRIPTOR.index -> builder.bucketArn = deserializeString()
                KEYRANGE_DESCRIPTOR.index -> builder.keyRange = deserializeKeyRangeDocument(deserializer)
                TARGETONDEVICESERVICES_DESCRIPTOR.index -> {
                    // A fresh list is made for each occurrence of the key. An empty array still
                    // sets an empty list rather than leaving the property null, and a repeated key
                    // replaces the earlier list.
                    val col0 = mutableListOf<TargetOnDeviceService>()
                    deserializer.deserializeList(TARGETONDEVICESERVICES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element throws. For [a, null], a is added first, then the
                            // exception is thrown before the list reaches the builder.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'TargetOnDeviceServices'.")
                            }
                            val el0 = deserializeTargetOnDeviceServiceDocument(deserializer)
                            col0.add(el0)
                        }
                    }
                    builder.targetOnDeviceServices = col0
                }
                // Unknown keys are skipped, and the end of the map stops the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
