@file:JvmName("CreateLongTermPricingOperationSerializerKt")

package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateLongTermPricingRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Encodes the request as a CBOR map. Members that are null are left out entirely rather than
 * written as null.
 */
internal fun serializeCreateLongTermPricingOperationBody(context: ExecutionContext, input: CreateLongTermPricingRequest): HttpBody {
    val serializer = CborSerializer()
    val ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsLongTermPricingAutoRenew"))
    // Enum members are written as their wire string (`value`), not as the Kotlin constant name.
    val LONGTERMPRICINGTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("LongTermPricingType"))
    val SNOWBALLTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    // The descriptor lists every field the struct may write. A field used below without being
    // registered here would not belong to this struct.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateLongTermPricingRequest"))
        field(ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR)
        field(LONGTERMPRICINGTYPE_DESCRIPTOR)
        field(SNOWBALLTYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only a null value is omitted. An explicit false is still written.
        input.isLongTermPricingAutoRenew?.let {field(ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR, it)}
        input.longTermPricingType?.let {field(LONGTERMPRICINGTYPE_DESCRIPTOR, it.value)}
        input.snowballType?.let {field(SNOWBALLTYPE_DESCRIPTOR, it.value)}
    }
    return serializer.toHttpBody()
}
