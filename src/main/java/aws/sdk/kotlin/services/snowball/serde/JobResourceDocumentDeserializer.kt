/*
 * Reads a CBOR-encoded JobResource map into a JobResource model. It matches each key against three
 * list-field descriptors and hands every list element to the per-element deserializer for EC2 AMI,
 * Lambda or S3 resources. Keys it does not recognise are skipped, so extra fields in a response
 * don't stop decoding. After the map ends, correctErrors runs on the builder and then build is
 * called, so the builder's fix-up sees every field that was read.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.Ec2AmiResource
import aws.sdk.kotlin.services.snowball.model.JobResource
import aws.sdk.kotlin.services.snowball.model.LambdaResource
import aws.sdk.kotlin.services.snowball.model.S3Resource
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeJobResourceDocument(deserializer: CborDeserializer): JobResource {
    val builder = JobResource.Builder()
    // These descriptors are rebuilt on every call, and the index each branch below matches on is
    // the one the descriptor gets when it is added to OBJ_DESCRIPTOR.
    val EC2AMIRESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("Ec2AmiResources"))
    val LAMBDARESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("LambdaResources"))
    val S3RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("S3Resources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("JobResource"))
        field(EC2AMIRESOURCES_DESCRIPTOR)
        field(LAMBDARESOURCES_DESCRIPTOR)
        field(S3RESOURCES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Reads one key at a time; a null index means the map has no more entries and ends the
            // loop.
            when(findNextFieldIndex()) {
                EC2AMIRESOURCES_DESCRIPTOR.index -> builder.ec2AmiResources =
                    deserializer.deserializeList(EC2AMIRESOURCES_DESCRIPTOR) {
                        val col0 = mutableListOf<Ec2AmiResource>()
                        while (hasNextElement()) {
                            // A null element inside the list is rejected with a
                            // DeserializationException rather than stored; for example, a list [a,
                            // null] fails at its second element, and no partial list reaches the
                            // builder.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'Ec2AmiResources'.")
                            }
                            // Each element is a nested structure, decoded by its own document
                            // deserializer from the same stream.
                            val el0 = deserializeEc2AmiResourceDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                LAMBDARESOURCES_DESCRIPTOR.index -> builder.lambdaResources =
                    deserializer.deserializeList(LAMBDARESOURCES_DESCRIPTOR) {
                        val col0 = mutableListOf<LambdaResource>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'LambdaResources'.")
                            }
                            val el0 = deserializeLambdaResourceDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // S3 entries follow the same null-rejecting pattern as the two lists above.
                S3RESOURCES_DESCRIPTOR.index -> builder.s3Resources =
                    deserializer.deserializeList(S3RESOURCES_DESCRIPTOR) {
                        val col0 = mutableListOf<S3Resource>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'S3Resources'.")
                            }
                            val el0 = deserializeS3ResourceDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // Any key not among the three descriptors has its value skipped, so reading
                // continues at the next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
