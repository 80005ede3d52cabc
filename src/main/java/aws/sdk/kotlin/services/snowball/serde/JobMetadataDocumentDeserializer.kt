/*
 * Reads a JobMetadata structure from a CBOR stream and returns the built model. Local field
 * descriptors, keyed by their CBOR serial names, are registered in one object descriptor.
 * deserializeStruct then walks the encoded fields, and each field's index selects which builder
 * property to fill. Strings are assigned directly, enum fields go through their type's fromValue,
 * the creation date is read as epoch seconds, and nested structures are passed to their own
 * document deserializers, which share the same deserializer. Once the loop ends, correctErrors
 * runs on the builder before build produces the result.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.ImpactLevel
import aws.sdk.kotlin.services.snowball.model.JobMetadata
import aws.sdk.kotlin.services.snowball.model.JobState
import aws.sdk.kotlin.services.snowball.model.JobType
import aws.sdk.kotlin.services.snowball.model.RemoteManagement
import aws.sdk.kotlin.services.snowball.model.SnowballCapacity
import aws.sdk.kotlin.services.snowball.model.SnowballType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * The descriptors are rebuilt on each call, and the deserializer must be positioned at the start
 * of the encoded JobMetadata map, because deserializeStruct consumes that map from the current
 * position.
 */
fun deserializeJobMetadataDocument(deserializer: CborDeserializer): JobMetadata {
    // The builder gathers values as fields arrive, and any field absent from the payload is never
    // assigned here.
    val builder = JobMetadata.Builder()
    // Each descriptor pairs a serial kind with the exact payload key, so a changed name string
    // leaves that key to fall through to skipValue instead of being read.
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("CreationDate"))
    val DATATRANSFERPROGRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("DataTransferProgress"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Description"))
    val DEVICECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("DeviceConfiguration"))
    val FORWARDINGADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ForwardingAddressId"))
    // Enum-kind fields are read off the wire as strings and converted to their enum types in the
    // when branches below.
    val IMPACTLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ImpactLevel"))
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("JobId"))
    val JOBLOGINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("JobLogInfo"))
    val JOBSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("JobState"))
    val JOBTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("JobType"))
    val KMSKEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("KmsKeyARN"))
    val LONGTERMPRICINGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LongTermPricingId"))
    val NOTIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Notification"))
    val ONDEVICESERVICECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("OnDeviceServiceConfiguration"))
    val PICKUPDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("PickupDetails"))
    val REMOTEMANAGEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("RemoteManagement"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Resources"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("RoleARN"))
    val SHIPPINGDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("ShippingDetails"))
    val SNOWBALLCAPACITYPREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballCapacityPreference"))
    val SNOWBALLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("SnowballId"))
    val SNOWBALLTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    val TAXDOCUMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("TaxDocuments"))
    // Registering every field descriptor in this object descriptor is what lets findNextFieldIndex
    // report an index that matches one of the cases below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("JobMetadata"))
        field(ADDRESSID_DESCRIPTOR)
        field(CLUSTERID_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(DATATRANSFERPROGRESS_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DEVICECONFIGURATION_DESCRIPTOR)
        field(FORWARDINGADDRESSID_DESCRIPTOR)
        field(IMPACTLEVEL_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
        field(JOBLOGINFO_DESCRIPTOR)
        field(JOBSTATE_DESCRIPTOR)
        field(JOBTYPE_DESCRIPTOR)
        field(KMSKEYARN_DESCRIPTOR)
        field(LONGTERMPRICINGID_DESCRIPTOR)
        field(NOTIFICATION_DESCRIPTOR)
        field(ONDEVICESERVICECONFIGURATION_DESCRIPTOR)
        field(PICKUPDETAILS_DESCRIPTOR)
        field(REMOTEMANAGEMENT_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SHIPPINGDETAILS_DESCRIPTOR)
        field(SNOWBALLCAPACITYPREFERENCE_DESCRIPTOR)
        field(SNOWBALLID_DESCRIPTOR)
        field(SNOWBALLTYPE_DESCRIPTOR)
        field(TAXDOCUMENTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order, so the loop keeps asking for the next field until the
        // struct reports none remain.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A key that appears twice simply runs its setter again, so the later value
                // overwrites the earlier one.
                ADDRESSID_DESCRIPTOR.index -> builder.addressId = deserializeString()
                CLUSTERID_DESCRIPTOR.index -> builder.clusterId = deserializeString()
                // The timestamp is decoded as seconds since the Unix epoch, so an encoded 60
                // becomes one minute past the epoch.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Nested structures are read from the same deserializer, so the helper must
                // consume the whole nested value before the loop asks for the next key.
                DATATRANSFERPROGRESS_DESCRIPTOR.index -> builder.dataTransferProgress = deserializeDataTransferDocument(deserializer)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DEVICECONFIGURATION_DESCRIPTOR.index -> builder.deviceConfiguration = deserializeDeviceConfigurationDocument(deserializer)
                FORWARDINGADDRESSID_DESCRIPTOR.index -> builder.forwardingAddressId = deserializeString()
                // The raw string goes to ImpactLevel.fromValue, and JobState, JobType,
                // RemoteManagement, SnowballCapacity and SnowballType below are handled the same
                // way.
                IMPACTLEVEL_DESCRIPTOR.index -> builder.impactLevel = ImpactLevel.fromValue(deserializeString())
                JOBID_DESCRIPTOR.index -> builder.jobId = deserializeString()
                JOBLOGINFO_DESCRIPTOR.index -> builder.jobLogInfo = deserializeJobLogsDocument(deserializer)
                JOBSTATE_DESCRIPTOR.index -> builder.jobState = JobState.fromValue(deserializeString())
                JOBTYPE_DESCRIPTOR.index -> builder.jobType = JobType.fromValue(deserializeString())
                KMSKEYARN_DESCRIPTOR.index -> builder.kmsKeyArn = deserializeString()
                LONGTERMPRICINGID_DESCRIPTOR.index -> builder.longTermPricingId = deserializeString()
                NOTIFICATION_DESCRIPTOR.index -> builder.notification = deserializeNotificationDocument(deserializer)
                ONDEVICESERVICECONFIGURATION_DESCRIPTOR.index -> builder.onDeviceServiceConfiguration = deserializeOnDeviceServiceConfigurationDocument(deserializer)
                PICKUPDETAILS_DESCRIPTOR.index -> builder.pickupDetails = deserializePickupDetailsDocument(deserializer)
                REMOTEMANAGEMENT_DESCRIPTOR.index -> builder.remoteManagement = RemoteManagement.fromValue(deserializeString())
                RESOURCES_DESCRIPTOR.index -> builder.resources = deserializeJobResourceDocument(deserializer)
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                SHIPPINGDETAILS_DESCRIPTOR.index -> builder.shippingDetails = deserializeShippingDetailsDocument(deserializer)
                SNOWBALLCAPACITYPREFERENCE_DESCRIPTOR.index -> builder.snowballCapacityPreference = SnowballCapacity.fromValue(deserializeString())
                SNOWBALLID_DESCRIPTOR.index -> builder.snowballId = deserializeString()
                SNOWBALLTYPE_DESCRIPTOR.index -> builder.snowballType = SnowballType.fromValue(deserializeString())
                TAXDOCUMENTS_DESCRIPTOR.index -> builder.taxDocuments = deserializeTaxDocumentsDocument(deserializer)
                // A null index means the struct has no more fields and ends the loop. Any other
                // index unknown to this when has its value skipped by skipValue, so the stream
                // stays aligned for the next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every field has been read and before build, so it sees the
    // builder's complete state.
    builder.correctErrors()
    // Builds the JobMetadata from whatever the builder holds once correctErrors has run.
    return builder.build()
}
