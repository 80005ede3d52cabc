/*
 * Sets up and tears down the service and client for every operation test, and gives the tests two
 * helpers. createAddress posts a complete address with only the name varying, and createJob always
 * makes a new address first. As a result, each job sits on its own address, and address counts
 * grow with job counts.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.CreateAddressRequest
import aws.sdk.kotlin.services.snowball.model.CreateJobRequest
import aws.sdk.kotlin.services.snowball.model.JobType
import aws.sdk.kotlin.services.snowball.stub.SnowballStubService
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.net.url.Url
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach

/** Each test gets a fresh stand-in service on a free port and a real client pointed at it. */
abstract class StandInTest {
    protected lateinit var service: SnowballStubService
    protected lateinit var client: SnowballClient

    @BeforeEach
    fun startStandIn() {
        // Port 0 lets the system pick a free port. service.port is read only after start, when the
        // real port is known.
        service = SnowballStubService(0).apply { start() }
        client = SnowballClient {
            endpointUrl = Url.parse("http://127.0.0.1:${service.port}")
            region = "us-west-2"
            // Fixed credentials mean the client does not need to find any in the environment.
            credentialsProvider = object : CredentialsProvider {
                override suspend fun resolve(attributes: Attributes) = Credentials("test-key", "test-secret")
            }
        }
    }

    @AfterEach
    fun stopStandIn() {
        // The client is closed before the service it points at is stopped.
        client.close()
        service.stop()
    }

    protected suspend fun createAddress(name: String = "Receiving"): String = client.createAddress(CreateAddressRequest {
        address = Address {
            this.name = name
            street1 = "1 Test Road"
            city = "Springfield"
            postalCode = "97477"
            country = "US"
        }
    }).addressId!!

    /**
     * The block runs last, so it can add members or override addressId, jobType or description.
     */
    protected suspend fun createJob(description: String = "import", block: CreateJobRequest.Builder.() -> Unit = {}): String {
        val addressId = createAddress()
        return client.createJob(CreateJobRequest {
            this.addressId = addressId
            jobType = JobType.Import
            this.description = description
            block()
        }).jobId!!
    }
}
