/*
 * Builds the HTTP request for the CreateLongTermPricing call in CBOR form. The class sets a POST
 * to a fixed operation path, and the helper below encodes the request's three optional properties
 * as a CBOR map that becomes the body. The content type is added only after the body is attached.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.CreateLongTermPricingRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class CreateLongTermPricingOperationSerializer : HttpSerializer.NonStreaming<CreateLongTermPricingRequest> {
    override fun serialize(context: ExecutionContext, input: CreateLongTermPricingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/service/AWSIESnowballJobManagementService/operation/CreateLongTermPricing"
        }
        builder.body = serializeCreateLongTermPricingOperationBody(context, input)
        // setMissing keeps any Content-Type already on the builder and supplies application/cbor
        // only when none is set.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeCreateLongTermPricingOperationBody(context: ExecutionContext, input: CreateLongTermPricingRequest): HttpBody {
    val serializer = CborSerializer()
    // Each descriptor pairs a CBOR map key with a kind. The two enum fields are written through
    // their value string, not the Kotlin enum object.
    val ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, CborSerialName("IsLongTermPricingAutoRenew"))
    val LONGTERMPRICINGTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("LongTermPricingType"))
    val SNOWBALLTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("SnowballType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateLongTermPricingRequest"))
        field(ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR)
        field(LONGTERMPRICINGTYPE_DESCRIPTOR)
        field(SNOWBALLTYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped entirely, so a request with all three unset encodes as an
        // empty map rather than a map holding null entries.
        input.isLongTermPricingAutoRenew?.let {field(ISLONGTERMPRICINGAUTORENEW_DESCRIPTOR, it)}
        input.longTermPricingType?.let {field(LONGTERMPRICINGTYPE_DESCRIPTOR, it.value)}
        input.snowballType?.let {field(SNOWBALLTYPE_DESCRIPTOR, it.value)}
    }
    return serializer.toHttpBody()
}
