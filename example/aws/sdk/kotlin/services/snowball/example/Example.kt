// The README's example: creates an address and a job, describes the job, lists jobs and cancels the
// job, against the stand-in service on 127.0.0.1 (start it first; see README).
package aws.sdk.kotlin.services.snowball.example

import aws.sdk.kotlin.services.snowball.SnowballClient
import aws.sdk.kotlin.services.snowball.model.Address
import aws.sdk.kotlin.services.snowball.model.CancelJobRequest
import aws.sdk.kotlin.services.snowball.model.CreateAddressRequest
import aws.sdk.kotlin.services.snowball.model.CreateJobRequest
import aws.sdk.kotlin.services.snowball.model.DescribeJobRequest
import aws.sdk.kotlin.services.snowball.model.JobType
import aws.sdk.kotlin.services.snowball.model.ListJobsRequest
import aws.sdk.kotlin.services.snowball.model.SnowballType
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) = runBlocking {
    // No httpClient is set, so the Config creates its own engine and records that it owns it. use
    // closes the client at the end of the block, which in turn closes that engine if it is
    // closeable.
    SnowballClient {
        endpointUrl = Url.parse("http://127.0.0.1:${args[0]}")
        region = "us-west-2"
        // The stand-in does not check signatures; any key signs.
        credentialsProvider = object : CredentialsProvider {
            override suspend fun resolve(attributes: Attributes) = Credentials("example-key", "example-secret")
        }
    }.use { client ->
        val addressId = client.createAddress(CreateAddressRequest {
            address = Address {
                name = "Example Receiving"
                street1 = "1 Example Road"
                city = "Springfield"
                postalCode = "97477"
                country = "US"
            }
        }).addressId
        println("created address $addressId")

        val jobId = client.createJob(CreateJobRequest {
            // The this qualifier is required here. Inside the builder block, the plain name would
            // resolve to the local addressId val rather than the builder property.
            this.addressId = addressId
            jobType = JobType.Import
            snowballType = SnowballType.Edge
            description = "example import"
        }).jobId
        println("created job $jobId")

        // jobMetadata is nullable, so each field is read with safe calls and prints null when the
        // response leaves it out.
        val job = client.describeJob(DescribeJobRequest { this.jobId = jobId }).jobMetadata
        println("job ${job?.jobId}: state ${job?.jobState?.value}, type ${job?.jobType?.value}, created ${job?.creationDate}")

        client.listJobs(ListJobsRequest {}).jobListEntries?.forEach {
            println("listed job ${it.jobId}: ${it.jobState?.value} ${it.description}")
        }

        client.cancelJob(CancelJobRequest { this.jobId = jobId })
        // Describing the job again after cancelJob reads back the state the service now reports
        // for the same jobId.
        val cancelled = client.describeJob(DescribeJobRequest { this.jobId = jobId }).jobMetadata
        println("cancelled job $jobId: state ${cancelled?.jobState?.value}")
    }
}
