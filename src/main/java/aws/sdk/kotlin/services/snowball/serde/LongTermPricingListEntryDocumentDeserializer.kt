/*
 * Reads one CBOR-encoded LongTermPricingListEntry map and returns the built model. Field
 * descriptors are created on each call and registered on an object descriptor. deserializeStruct
 * then walks the map and matches each key, by descriptor index, to a builder property. Strings,
 * booleans and epoch-second timestamps are copied directly, the two enum fields are converted from
 * their string form, and JobIds is read as a nested list. Keys not described here are skipped, and
 * the builder is finished only after the map ends.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.LongTermPricingListEntry
import aws.sdk.kotlin.services.snowball.model.LongTermPricingType
import aws.sdk.kotlin.services.snowball.model.SnowballType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeLongTermPricingListEntryDocument(deserializer: CborDeserializer): LongTermPricingListEntry  {
    val builder = LongTermPricingListEntry.Builder()
    // Each descriptor pairs a CBOR key with its expected kind. A key must also be registered on
    // OBJ_DESCRIPTOR below, or findNextFieldIndex cannot report its index and the value falls
    // through to skipValue.
    val CURRENTACTIVEJOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("CurrentActiveJob"))
    val ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsLongTermPricingAutoRenew"))
    val JOBIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("JobIds"))
    val LONGTERMPRICINGENDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("LongTermPricingEndDate"))
    val LONGTERMPRICINGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LongTermPricingId"))
    val LONGTERMPRICINGSTARTDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, CborSerialName("LongTermPricingStartDate"))
    val LONGTERMPRICINGSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("LongTermPricingStatus"))
    val LONGTERMPRICINGTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("LongTermPricingType"))
    val REPLACEMENTJOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ReplacementJob"))
    val SNOWBALLTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("LongTermPricingListEntry"))
        field(CURRENTACTIVEJOB_DESCRIPTOR)
        field(ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR)
        field(JOBIDS_DESCRIPTOR)
        field(LONGTERMPRICINGENDDATE_DESCRIPTOR)
        field(LONGTERMPRICINGID_DESCRIPTOR)
        field(LONGTERMPRICINGSTARTDATE_DESCRIPTOR)
        field(LONGTERMPRICINGSTATUS_DESCRIPTOR)
        field(LONGTERMPRICINGTYPE_DESCRIPTOR)
        field(REPLACEMENTJOB_DESCRIPTOR)
        field(SNOWBALLTYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the map has no more entries, and that is the
            // only exit from this loop.
            when (findNextFieldIndex()) {
                CURRENTACTIVEJOB_DESCRIPTOR.index -> builder.currentActiveJob = deserializeString()
                // The wire key IsLongTermPricingAutoRenew fills the builder property
                // longTermPricingAutoRenew, which drops the Is prefix.
                ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR.index -> builder.longTermPricingAutoRenew = deserializeBoolean()
                // A fresh list is built each time this key appears, so a repeated JobIds key
                // replaces the earlier list. An empty CBOR array gives an empty list, not null.
                JOBIDS_DESCRIPTOR.index -> builder.jobIds = deserializer.deserializeList(JOBIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null element raises DeserializationException, so the whole entry fails
                        // instead of keeping a partial list.
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'JobIds'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // Both timestamps are decoded as epoch seconds, so an encoded 60 becomes one
                // minute after the epoch.
                LONGTERMPRICINGENDDATE_DESCRIPTOR.index -> builder.longTermPricingEndDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LONGTERMPRICINGID_DESCRIPTOR.index -> builder.longTermPricingId = deserializeString()
                LONGTERMPRICINGSTARTDATE_DESCRIPTOR.index -> builder.longTermPricingStartDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LONGTERMPRICINGSTATUS_DESCRIPTOR.index -> builder.longTermPricingStatus = deserializeString()
                // The enum arrives as a string and is converted through
                // LongTermPricingType.fromValue; SnowballType below follows the same pattern.
                LONGTERMPRICINGTYPE_DESCRIPTOR.index -> builder.longTermPricingType = deserializeString().let { LongTermPricingType.fromValue(it) }
                REPLACEMENTJOB_DESCRIPTOR.index -> builder.replacementJob = deserializeString()
                SNOWBALLTYPE_DESCRIPTOR.index -> builder.snowballType = deserializeString().let { SnowballType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the filled builder after every key in the map has been consumed, and
    // before build.
    builder.correctErrors()
    return builder.build()
}
