/*
 * Implements every SnowballClient operation through one private execute path. Each public method
 * names the operation and pairs it with a fresh serializer and deserializer from serde. execute
 * wraps them in an SdkHttpOperation and adds the RPC v2 CBOR protocol header, SigV4 auth, a fixed
 * endpoint, and the signing region and service. It then round-trips the input. The HTTP client,
 * auth config and endpoint resolver are built once per client from its Config, and every call
 * shares them. close releases the HTTP engine only when the Config created it.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.sdk.kotlin.services.snowball.serde.*
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.engine.CloseableHttpClientEngine
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

/**
 * Becomes each operation's serviceName. The lower-case SIGNING_NAME below is the name SigV4 signs
 * with.
 */
private const val SERVICE_NAME = "Snowball"
private const val SIGNING_NAME = "snowball"

/**
 * Runs every operation as an [SdkHttpOperation] built from its serializer and deserializer in serde/,
 * against the configured endpoint, signed with SigV4 over one [SdkHttpClient].
 */
internal class DefaultSnowballClient(override val config: SnowballClient.Config) : SnowballClient {
    /**
     * Wraps the configured engine once. Every operation's roundTrip sends through this same
     * client, so all calls go through one engine.
     */
    private val client = SdkHttpClient(config.httpClient)
    /**
     * The identity lambda ignores which identity type is requested and always returns the Config's
     * credentials provider. The SigV4 scheme signs with DefaultAwsSigner under the name snowball.
     */
    private val authConfig = OperationAuthConfig.from(
        IdentityProviderConfig { config.credentialsProvider },
        SigV4AuthScheme(DefaultAwsSigner, SIGNING_NAME),
    )
    private val endpointResolver = EndpointResolver { Endpoint(config.endpointUrl) }

    /**
     * Each operation method follows this pattern. The string passed to execute becomes the
     * operation's operationName, and the serializer and deserializer pair decides how input and
     * output are encoded. New instances of both are created on every call.
     */
    override suspend fun cancelCluster(input: CancelClusterRequest): CancelClusterResponse =
        execute("CancelCluster", input, CancelClusterOperationSerializer(), CancelClusterOperationDeserializer())

    override suspend fun cancelJob(input: CancelJobRequest): CancelJobResponse =
        execute("CancelJob", input, CancelJobOperationSerializer(), CancelJobOperationDeserializer())

    override suspend fun createAddress(input: CreateAddressRequest): CreateAddressResponse =
        execute("CreateAddress", input, CreateAddressOperationSerializer(), CreateAddressOperationDeserializer())

    override suspend fun createJob(input: CreateJobRequest): CreateJobResponse =
        execute("CreateJob", input, CreateJobOperationSerializer(), CreateJobOperationDeserializer())

    override suspend fun createLongTermPricing(input: CreateLongTermPricingRequest): CreateLongTermPricingResponse =
        execute("CreateLongTermPricing", input, CreateLongTermPricingOperationSerializer(), CreateLongTermPricingOperationDeserializer())

    override suspend fun createReturnShippingLabel(input: CreateReturnShippingLabelRequest): CreateReturnShippingLabelResponse =
        execute("CreateReturnShippingLabel", input, CreateReturnShippingLabelOperationSerializer(), CreateReturnShippingLabelOperationDeserializer())

    override suspend fun describeAddress(input: DescribeAddressRequest): DescribeAddressResponse =
        execute("DescribeAddress", input, DescribeAddressOperationSerializer(), DescribeAddressOperationDeserializer())

    override suspend fun describeAddresses(input: DescribeAddressesRequest): DescribeAddressesResponse =
        execute("DescribeAddresses", input, DescribeAddressesOperationSerializer(), DescribeAddressesOperationDeserializer())

    override suspend fun describeCluster(input: DescribeClusterRequest): DescribeClusterResponse =
        execute("DescribeCluster", input, DescribeClusterOperationSerializer(), DescribeClusterOperationDeserializer())

    override suspend fun describeJob(input: DescribeJobRequest): DescribeJobResponse =
        execute("DescribeJob", input, DescribeJobOperationSerializer(), DescribeJobOperationDeserializer())

    override suspend fun describeReturnShippingLabel(input: DescribeReturnShippingLabelRequest): DescribeReturnShippingLabelResponse =
        execute("DescribeReturnShippingLabel", input, DescribeReturnShippingLabelOperationSerializer(), DescribeReturnShippingLabelOperationDeserializer())

    override suspend fun getJobManifest(input: GetJobManifestRequest): GetJobManifestResponse =
        execute("GetJobManifest", input, GetJobManifestOperationSerializer(), GetJobManifestOperationDeserializer())

    override suspend fun getJobUnlockCode(input: GetJobUnlockCodeRequest): GetJobUnlockCodeResponse =
        execute("GetJobUnlockCode", input, GetJobUnlockCodeOperationSerializer(), GetJobUnlockCodeOperationDeserializer())

    override suspend fun getSnowballUsage(input: GetSnowballUsageRequest): GetSnowballUsageResponse =
        execute("GetSnowballUsage", input, GetSnowballUsageOperationSerializer(), GetSnowballUsageOperationDeserializer())

    override suspend fun getSoftwareUpdates(input: GetSoftwareUpdatesRequest): GetSoftwareUpdatesResponse =
        execute("GetSoftwareUpdates", input, GetSoftwareUpdatesOperationSerializer(), GetSoftwareUpdatesOperationDeserializer())

    override suspend fun listClusterJobs(input: ListClusterJobsRequest): ListClusterJobsResponse =
        execute("ListClusterJobs", input, ListClusterJobsOperationSerializer(), ListClusterJobsOperationDeserializer())

    override suspend fun listClusters(input: ListClustersRequest): ListClustersResponse =
        execute("ListClusters", input, ListClustersOperationSerializer(), ListClustersOperationDeserializer())

    override suspend fun listCompatibleImages(input: ListCompatibleImagesRequest): ListCompatibleImagesResponse =
        execute("ListCompatibleImages", input, ListCompatibleImagesOperationSerializer(), ListCompatibleImagesOperationDeserializer())

    override suspend fun listJobs(input: ListJobsRequest): ListJobsResponse =
        execute("ListJobs", input, ListJobsOperationSerializer(), ListJobsOperationDeserializer())

    override suspend fun listLongTermPricing(input: ListLongTermPricingRequest): ListLongTermPricingResponse =
        execute("ListLongTermPricing", input, ListLongTermPricingOperationSerializer(), ListLongTermPricingOperationDeserializer())

    override suspend fun listPickupLocations(input: ListPickupLocationsRequest): ListPickupLocationsResponse =
        execute("ListPickupLocations", input, ListPickupLocationsOperationSerializer(), ListPickupLocationsOperationDeserializer())

    override suspend fun listServiceVersions(input: ListServiceVersionsRequest): ListServiceVersionsResponse =
        execute("ListServiceVersions", input, ListServiceVersionsOperationSerializer(), ListServiceVersionsOperationDeserializer())

    override suspend fun updateCluster(input: UpdateClusterRequest): UpdateClusterResponse =
        execute("UpdateCluster", input, UpdateClusterOperationSerializer(), UpdateClusterOperationDeserializer())

    /**
     * Reified type parameters let SdkHttpOperation.build be called with each caller's concrete
     * request and response types. Because the function is inline, its body is copied into every
     * operation method.
     */
    private suspend inline fun <reified I, reified O> execute(
        operationName: String,
        input: I,
        serializer: HttpSerializer<I>,
        deserializer: HttpDeserializer<O>,
    ): O {
        val op = SdkHttpOperation.build<I, O> {
            serializeWith = serializer
            deserializeWith = deserializer
            this.operationName = operationName
            serviceName = SERVICE_NAME
        }
        // Installing the header middleware per operation marks each request with smithy-protocol:
        // rpc-v2-cbor. It has to be installed before roundTrip, which is when the middleware runs.
        MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") }.install(op)
        op.execution.auth = authConfig
        op.execution.endpointResolver = endpointResolver
        // SigV4 scopes the signature by region and service, so these come from Config.region and
        // snowball. With region us-west-2, the signature is scoped to us-west-2/snowball.
        op.context[AwsSigningAttributes.SigningRegion] = config.region
        op.context[AwsSigningAttributes.SigningService] = SIGNING_NAME
        // Serializes input, sends it through the shared client with the auth, endpoint and context
        // set above, and returns the deserialized O. Errors from the transport or the deserializer
        // propagate to the caller.
        return op.roundTrip(client, input)
    }

    /**
     * An engine the caller supplied stays open for its owner to close. Only an engine that Config
     * created is closed here, and only if it is a CloseableHttpClientEngine.
     */
    override fun close() {
        if (config.ownsHttpClient) (config.httpClient as? CloseableHttpClientEngine)?.close()
    }
}
