/*
 * Writes an S3Resource as a CBOR struct inside a larger document being serialized by the caller's
 * Serializer. The bucket ARN is written directly, KeyRange is delegated to
 * serializeKeyRangeDocument, and each TargetOnDeviceServices element is delegated to
 * serializeTargetOnDeviceServiceDocument. Each of the three fields is emitted only when non-null.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.S3Resource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field

internal fun serializeS3ResourceDocument(serializer: Serializer, input: S3Resource) {
    val BUCKETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("BucketArn"))
    val KEYRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("KeyRange"))
    val TARGETONDEVICESERVICES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("TargetOnDeviceServices"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("S3Resource"))
        field(BUCKETARN_DESCRIPTOR)
        field(KEYRANGE_DESCRIPTOR)
        field(TARGETONDEVICESERVICES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.bucketArn?.let { field(BUCKETARN_DESCRIPTOR, it) }
        // The nested struct is written by passing serializeKeyRangeDocument as the field's
        // serializer instead of writing its members here.
        input.keyRange?.let { field(KEYRANGE_DESCRIPTOR, it, ::serializeKeyRangeDocument) }
        // A null list omits the key entirely, while an empty list is still written as an empty
        // CBOR list.
        if (input.targetOnDeviceServices != null) {
            listField(TARGETONDEVICESERVICES_DESCRIPTOR) {
                for (el0 in input.targetOnDeviceServices) {
                    // Each element is wrapped with asSdkSerializable so the list writer calls
                    // serializeTargetOnDeviceServiceDocument for it, in list order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeTargetOnDeviceServiceDocument))
                }
            }
        }
    }
}
