/*
 * Declares the client's public surface: a Config holding the endpoint, region, credentials and
 * HTTP engine, built through a mutable Builder, plus one suspend method per operation. Calling
 * SnowballClient { ... } fills a Builder, validates it into a Config, and hands that Config to
 * DefaultSnowballClient, which implements the operations. The Config also records whether it
 * created the engine, and that decides what close releases.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.SdkClient
import aws.smithy.kotlin.runtime.client.SdkClientConfig
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.net.url.Url

/**
 * Client for the job management service. Each operation sends its request over RPC v2 CBOR to
 * [Config.endpointUrl], signed with SigV4, and returns the decoded response or throws the
 * [SnowballException] that the service's error maps to.
 */
public interface SnowballClient : SdkClient {
    override val config: Config

    public companion object {
        /**
         * Applies the block to a fresh Builder and builds the Config first. A missing endpointUrl,
         * region or credentialsProvider therefore throws IllegalArgumentException here, before any
         * client is created.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): SnowballClient =
            DefaultSnowballClient(Config.Builder().apply(block).build())
    }

    /**
     * The private constructor means a Config exists only through Builder.build. Every instance has
     * therefore passed the required-field checks below.
     */
    public class Config private constructor(builder: Builder) : SdkClientConfig {
        /**
         * requireNotNull turns the nullable builder values into non-null ones and throws
         * IllegalArgumentException with the given message when one is unset. The checks run top to
         * bottom, so a missing endpointUrl is reported first.
         */
        public val endpointUrl: Url = requireNotNull(builder.endpointUrl) { "endpointUrl must be set" }
        public val region: String = requireNotNull(builder.region) { "region must be set" }
        public val credentialsProvider: CredentialsProvider = requireNotNull(builder.credentialsProvider) { "credentialsProvider must be set" }
        /**
         * Falls back to a new DefaultHttpEngine when the caller gave none, one per Config.
         */
        public val httpClient: HttpClientEngine = builder.httpClient ?: DefaultHttpEngine()
        /**
         * True exactly when the engine above was created here. DefaultSnowballClient.close reads
         * it so that only such an engine is closed.
         */
        internal val ownsHttpClient: Boolean = builder.httpClient == null
        override val clientName: String = "Snowball"
        override val logMode: LogMode = LogMode.Default

        public class Builder {
            public var endpointUrl: Url? = null
            public var region: String? = null
            public var credentialsProvider: CredentialsProvider? = null
            /**
             * Every builder field starts null. Leaving httpClient null is what makes the Config
             * create and own its engine.
             */
            public var httpClient: HttpClientEngine? = null

            public fun build(): Config = Config(this)
        }
    }

    public suspend fun cancelCluster(input: CancelClusterRequest): CancelClusterResponse

    public suspend fun cancelJob(input: CancelJobRequest): CancelJobResponse

    public suspend fun createAddress(input: CreateAddressRequest): CreateAddressResponse

    public suspend fun createJob(input: CreateJobRequest): CreateJobResponse

    public suspend fun createLongTermPricing(input: CreateLongTermPricingRequest): CreateLongTermPricingResponse

    public suspend fun createReturnShippingLabel(input: CreateReturnShippingLabelRequest): CreateReturnShippingLabelResponse

    public suspend fun describeAddress(input: DescribeAddressRequest): DescribeAddressResponse

    public suspend fun describeAddresses(input: DescribeAddressesRequest): DescribeAddressesResponse

    public suspend fun describeCluster(input: DescribeClusterRequest): DescribeClusterResponse

    public suspend fun describeJob(input: DescribeJobRequest): DescribeJobResponse

    public suspend fun describeReturnShippingLabel(input: DescribeReturnShippingLabelRequest): DescribeReturnShippingLabelResponse

    public suspend fun getJobManifest(input: GetJobManifestRequest): GetJobManifestResponse

    public suspend fun getJobUnlockCode(input: GetJobUnlockCodeRequest): GetJobUnlockCodeResponse

    public suspend fun getSnowballUsage(input: GetSnowballUsageRequest): GetSnowballUsageResponse

    public suspend fun getSoftwareUpdates(input: GetSoftwareUpdatesRequest): GetSoftwareUpdatesResponse

    public suspend fun listClusterJobs(input: ListClusterJobsRequest): ListClusterJobsResponse

    public suspend fun listClusters(input: ListClustersRequest): ListClustersResponse

    public suspend fun listCompatibleImages(input: ListCompatibleImagesRequest): ListCompatibleImagesResponse

    public suspend fun listJobs(input: ListJobsRequest): ListJobsResponse

    public suspend fun listLongTermPricing(input: ListLongTermPricingRequest): ListLongTermPricingResponse

    public suspend fun listPickupLocations(input: ListPickupLocationsRequest): ListPickupLocationsResponse

    public suspend fun listServiceVersions(input: ListServiceVersionsRequest): ListServiceVersionsResponse

    public suspend fun updateCluster(input: UpdateClusterRequest): UpdateClusterResponse
}
