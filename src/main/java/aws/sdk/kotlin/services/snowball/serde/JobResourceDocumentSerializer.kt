/*
 * Writes a JobResource as a CBOR map whose keys are the same three names the JobResource
 * deserializer reads. Each resource list is written only when it is set. Each element is wrapped
 * with asSdkSerializable and written by the serializer for its own resource type.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.JobResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJobResourceDocument(serializer: Serializer, input: JobResource) {
    val EC2AMIRESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("Ec2AmiResources"))
    val LAMBDARESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("LambdaResources"))
    val S3RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("S3Resources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("JobResource"))
        field(EC2AMIRESOURCES_DESCRIPTOR)
        field(LAMBDARESOURCES_DESCRIPTOR)
        field(S3RESOURCES_DESCRIPTOR)
    }
    // The fields are written S3, Lambda, then EC2 AMI, which is the reverse of the descriptor
    // order. The JobResource deserializer matches keys by index rather than by position, so this
    // order does not change how the map is read back.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list is left out of the map. An empty list still writes its key with zero
        // elements, so the two states stay distinct on the wire.
        if (input.s3Resources != null) {
            listField(S3RESOURCES_DESCRIPTOR) {
                for (el0 in input.s3Resources) {
                    // Every element goes through the S3 serializer as a nested structure inside
                    // the list.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeS3ResourceDocument))
                }
            }
        }
        if (input.lambdaResources != null) {
            listField(LAMBDARESOURCES_DESCRIPTOR) {
                for (el0 in input.lambdaResources) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeLambdaResourceDocument))
                }
            }
        }
        if (input.ec2AmiResources != null) {
            listField(EC2AMIRESOURCES_DESCRIPTOR) {
                for (el0 in input.ec2AmiResources) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeEc2AmiResourceDocument))
                }
            }
        }
    }
}
