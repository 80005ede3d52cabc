/*
 * Turns an UpdateClusterRequest into an HTTP POST with a CBOR body. `serialize` sets the method
 * and operation path, gets the body from `serializeUpdateClusterOperationBody`, and sets a default
 * content type. The body function describes each request member as a CBOR field and writes only
 * the members that are set. Nested members are delegated to their document serializers.
 */
package aws.sdk.kotlin.services.snowball.serde

import aws.sdk.kotlin.services.snowball.model.UpdateClusterRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateClusterOperationSerializer : HttpSerializer.NonStreaming<UpdateClusterRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateClusterRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed and the same for every request; no member of the input is placed in
        // the URL, query or headers.
        builder.url.path.encoded = "/service/AWSIESnowballJobManagementService/operation/UpdateCluster"

        builder.body = serializeUpdateClusterOperationBody(context, input)

        // `setMissing` adds the CBOR content type only when no Content-Type header is already on
        // the builder, so one set earlier is kept.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeUpdateClusterOperationBody(context: ExecutionContext, input: UpdateClusterRequest): HttpBody {
    val serializer = CborSerializer()
    val CLUSTERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ClusterId"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("RoleARN"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("Description"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Resources"))
    val ONDEVICESERVICECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("OnDeviceServiceConfiguration"))
    val ADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("AddressId"))
    val SHIPPINGOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("ShippingOption"))
    val NOTIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("Notification"))
    val FORWARDINGADDRESSID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ForwardingAddressId"))
    // The fields are registered here in name order, while the block below writes them in its own
    // order; each write is matched through its descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("UpdateClusterRequest"))
        field(ADDRESSID_DESCRIPTOR)
        field(CLUSTERID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FORWARDINGADDRESSID_DESCRIPTOR)
        field(NOTIFICATION_DESCRIPTOR)
        field(ONDEVICESERVICECONFIGURATION_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SHIPPINGOPTION_DESCRIPTOR)
    }
    // Every member is wrapped in `?.let`, so a null member is left out of the map entirely rather
    // than encoded as a null value. A request with all members null gives an empty struct.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.clusterId?.let { field(CLUSTERID_DESCRIPTOR, it) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // Struct members pass a function reference that writes the nested value, so Resources and
        // OnDeviceServiceConfiguration are serialized by their own document functions inside this
        // struct.
        input.resources?.let { field(RESOURCES_DESCRIPTOR, it, ::serializeJobResourceDocument) }
        input.onDeviceServiceConfiguration?.let { field(ONDEVICESERVICECONFIGURATION_DESCRIPTOR, it, ::serializeOnDeviceServiceConfigurationDocument) }
        input.addressId?.let { field(ADDRESSID_DESCRIPTOR, it) }
        // The shipping option is sent as the enum's `value` string.
        input.shippingOption?.let { field(SHIPPINGOPTION_DESCRIPTOR, it.value) }
        // Uses a `Serializer::` extension reference, in contrast to the plain function references
        // above, so the nested writer is called with the serializer as its receiver.
        input.notification?.let { field(NOTIFICATION_DESCRIPTOR, it, Serializer::serializeNotificationDocument) }
        input.forwardingAddressId?.let { field(FORWARDINGADDRESSID_DESCRIPTOR, it) }
    }
    // Ends the struct and returns the encoded bytes as the request body.
    return serializer.toHttpBody()
}
