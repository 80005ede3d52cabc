/*
 * Reads a CBOR-encoded ClusterMetadata map into a model object. deserializeClusterMetadataDocument
 * declares one field descriptor per member and registers them all on an object descriptor. It then
 * walks the map key by key, setting builder properties for recognized keys and skipping the rest.
 * Nested maps (notification, on-device service configuration, resources, tax documents) go to
 * their own document deserializers on the same CborDeserializer, so each nested read must consume
 * its whole value before the loop asks for the next key. The builder is corrected inside the
 * struct block and built only after the map has been read.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ClusterMetadata
import aws.sdk.kotlin.services.snowball.model.ClusterState
import aws.sdk.kotlin.services.snowball.model.JobType
import aws.sdk.kotlin.services.snowball.model.ShippingOption
import aws.sdk.kotlin.services.snowball.model.SnowballType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Expects the deserializer to be positioned at the start of a ClusterMetadata map, either at the
 * top of a payload or inside an enclosing structure's field loop.
 */
internal fun deserializeClusterMetadataDocument(deserializer: CborDeserializer): ClusterMetadata {
    val builder = ClusterMetadata.Builder()
    // Descriptors are created fresh on every call. The serial names must match the wire keys
    // exactly, because a key with no matching descriptor falls through to skipValue and its value
    // is lost.
    val addressIdDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val clusterIdDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val clusterStateDescriptor = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ClusterState"))
    val creationDateDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("CreationDate"))
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("Description"))
    val forwardingAddressIdDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("ForwardingAddressId"))
    val jobTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("JobType"))
    val kmsKeyArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("KmsKeyARN"))
    val notificationDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Notification"))
    val onDeviceServiceConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("OnDeviceServiceConfiguration"))
    val resourcesDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Resources"))
    val roleArnDescriptor = SdkFieldDescriptor(SerialKind.String, CborSerialName("RoleARN"))
    val shippingOptionDescriptor = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ShippingOption"))
    val snowballTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    val taxDocumentsDescriptor = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("TaxDocuments"))
    // Adding a descriptor with field() assigns its index, so the when branches below compare
    // against indices fixed by this block.
    val objDescriptor = SdkObjectDescriptor.build {
        trait(CborSerialName("ClusterMetadata"))
        field(addressIdDescriptor)
        field(clusterIdDescriptor)
        field(clusterStateDescriptor)
        field(creationDateDescriptor)
        field(descriptionDescriptor)
        field(forwardingAddressIdDescriptor)
        field(jobTypeDescriptor)
        field(kmsKeyArnDescriptor)
        field(notificationDescriptor)
        field(onDeviceServiceConfigurationDescriptor)
        field(resourcesDescriptor)
        field(roleArnDescriptor)
        field(shippingOptionDescriptor)
        field(snowballTypeDescriptor)
        field(taxDocumentsDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // The null branch is the only exit. findNextFieldIndex returns null once the map has no
        // more entries. Any other unmatched index, such as a key with no descriptor here, has its
        // whole value skipped, so reading resumes at the next key.
        loop@while (true) {
            when (findNextFieldIndex()) {
                addressIdDescriptor.index -> builder.addressId = deserializeString()
                clusterIdDescriptor.index -> builder.clusterId = deserializeString()
                // Enum members arrive as their string values and are mapped to the model enum with
                // fromValue.
                clusterStateDescriptor.index -> builder.clusterState = ClusterState.fromValue(deserializeString())
                // CreationDate is read as seconds since the Unix epoch, so an encoded value of 60
                // becomes an instant one minute after the epoch.
                creationDateDescriptor.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                descriptionDescriptor.index -> builder.description = deserializeString()
                forwardingAddressIdDescriptor.index -> builder.forwardingAddressId = deserializeString()
                jobTypeDescriptor.index -> builder.jobType = JobType.fromValue(deserializeString())
                kmsKeyArnDescriptor.index -> builder.kmsKeyArn = deserializeString()
                // Passes the outer deserializer so the nested map is read in place from the
                // current position. The same holds for the other nested document calls below.
                notificationDescriptor.index -> builder.notification = deserializeNotificationDocument(deserializer)
                onDeviceServiceConfigurationDescriptor.index -> builder.onDeviceServiceConfiguration = deserializeOnDeviceServiceConfigurationDocument(deserializer)
                resourcesDescriptor.index -> builder.resources = deserializeJobResourceDocument(deserializer)
                roleArnDescriptor.index -> builder.roleArn = deserializeString()
                shippingOptionDescriptor.index -> builder.shippingOption = ShippingOption.fromValue(deserializeString())
                snowballTypeDescriptor.index -> builder.snowballType = SnowballType.fromValue(deserializeString())
                taxDocumentsDescriptor.index -> builder.taxDocuments = deserializeTaxDocumentsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
        // Runs after every entry has been read and before the struct block closes. build() is
        // called only after that.
        builder.correctErrors()
    }

    return builder.build()
}
