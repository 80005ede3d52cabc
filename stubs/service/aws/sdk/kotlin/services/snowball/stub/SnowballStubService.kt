// A stand-in for the job management service, for tests and the README example only (see README).
// It speaks RPC v2 CBOR on 127.0.0.1 and keeps its state in memory.
package aws.sdk.kotlin.services.snowball.stub

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

private const val OPERATION_PATH = "/service/AWSIESnowballJobManagementService/operation/"

private typealias Doc = MutableMap<String, Any?>

/** An error answered as HTTP 400 with `__type`, `Message` and the members in [extra]. */
private class ServiceError(val type: String, message: String, val extra: Map<String, Any?> = emptyMap()) :
    RuntimeException(message)

public class SnowballStubService(port: Int) {
    private val cbor = ObjectMapper(CBORFactory())
    private val docType = object : TypeReference<MutableMap<String, Any?>>() {}
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The bound port, also when the constructor was given 0. */
    public val port: Int = server.address.port

    // Figures from the data file.
    private val snowballLimit: Int
    // Clusters come only from the data file because this stub has no CreateCluster operation,
    // while the real service lets callers create clusters.
    private val clusters = LinkedHashMap<String, Doc>()
    private val compatibleImages: List<Any?>
    private val pickupLocations: List<Any?>
    private val serviceVersions: Map<String, List<Any?>>

    // State built from the requests. Linked maps keep creation order for the lists.
    private val addresses = LinkedHashMap<String, Doc>()
    private val jobs = LinkedHashMap<String, Doc>()
    private val unlockCodes = HashMap<String, String>()
    private val labels = HashMap<String, Doc>()
    private val longTermPricing = LinkedHashMap<String, Doc>()
    private val clusterJobs = HashMap<String, MutableList<String>>()

    // Issued NextToken -> (list it belongs to, offset to go on from).
    private val tokens = HashMap<String, Pair<String, Int>>()

    init {
        val resource = SnowballStubService::class.java.getResource("/snowball-stub-data.json")
            ?: error("snowball-stub-data.json is not on the classpath")
        val data: Map<String, Any?> = resource.openStream().use { ObjectMapper().readValue(it, docType) }
        snowballLimit = (data["SnowballLimit"] as Number).toInt()
        @Suppress("UNCHECKED_CAST")
        for (cluster in data["Clusters"] as List<Map<String, Any?>>) {
            clusters[cluster["ClusterId"] as String] = LinkedHashMap(cluster)
        }
        compatibleImages = data["CompatibleImages"] as List<Any?>
        pickupLocations = data["PickupLocations"] as List<Any?>
        @Suppress("UNCHECKED_CAST")
        serviceVersions = data["ServiceVersions"] as Map<String, List<Any?>>

        server.createContext(OPERATION_PATH) { exchange -> handle(exchange) }
    }

    public fun start() {
        server.start()
    }

    public fun stop() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            // The protocol requires this header on every request.
            if (exchange.requestHeaders.getFirst("smithy-protocol") != "rpc-v2-cbor") {
                exchange.sendResponseHeaders(400, -1)
                return
            }
            val name = exchange.requestURI.path.removePrefix(OPERATION_PATH)
            val bytes = exchange.requestBody.readBytes()
            val request: Doc = if (bytes.isEmpty()) LinkedHashMap() else cbor.readValue(bytes, docType)
            val (status, response) = try {
                val output = synchronized(this) { dispatch(name, request) }
                // Operation names that dispatch does not know get an empty 404 in this stub, and
                // CreateCluster and UpdateJob are among them, though the real service offers both.
                if (output == null) {
                    exchange.sendResponseHeaders(404, -1)
                    return
                }
                200 to output
            } catch (e: ServiceError) {
                400 to doc("__type" to e.type, "Message" to e.message).apply { putAll(e.extra) }
            }
            val body = cbor.writeValueAsBytes(response)
            exchange.responseHeaders.set("Content-Type", "application/cbor")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.write(body)
        } finally {
            exchange.close()
        }
    }

    /** Runs one operation; null when the name is not an operation of the service. */
    private fun dispatch(name: String, request: Doc): Doc? = when (name) {
        "CreateAddress" -> createAddress(request)
        "DescribeAddress" -> doc("Address" to address(request["AddressId"]))
        "DescribeAddresses" -> page("addresses", addresses.values.toList(), request, "Addresses")
        "CreateJob" -> createJob(request)
        "DescribeJob" -> doc("JobMetadata" to job(request["JobId"]))
        "ListJobs" -> page("jobs", jobs.values.map(::jobListEntry), request, "JobListEntries")
        "CancelJob" -> cancelJob(request)
        "GetJobUnlockCode" -> doc("UnlockCode" to unlockCodes[activeJob(request)["JobId"]])
        "GetJobManifest" -> doc("ManifestURI" to "http://127.0.0.1:$port/manifests/${activeJob(request)["JobId"]}.bin")
        "GetSoftwareUpdates" -> doc("UpdatesURI" to "http://127.0.0.1:$port/updates/${activeJob(request)["JobId"]}")
        "GetSnowballUsage" -> doc(
            "SnowballLimit" to snowballLimit,
            "SnowballsInUse" to jobs.values.count { it["JobState"] != "Cancelled" && it["JobState"] != "Complete" },
        )
        "CreateReturnShippingLabel" -> createReturnShippingLabel(request)
        "DescribeReturnShippingLabel" -> describeReturnShippingLabel(request)
        "CreateLongTermPricing" -> createLongTermPricing(request)
        "ListLongTermPricing" -> page("long-term-pricing", longTermPricing.values.toList(), request, "LongTermPricingEntries")
        "ListClusters" -> page("clusters", clusters.values.map(::clusterListEntry), request, "ClusterListEntries")
        "DescribeCluster" -> doc("ClusterMetadata" to cluster(request["ClusterId"]))
        "UpdateCluster" -> updateCluster(request)
        "CancelCluster" -> cancelCluster(request)
        "ListClusterJobs" -> listClusterJobs(request)
        "ListCompatibleImages" -> page("compatible-images", compatibleImages, request, "CompatibleImages")
        "ListPickupLocations" -> page("pickup-locations", pickupLocations, request, "Addresses")
        "ListServiceVersions" -> listServiceVersions(request)
        else -> null
    }

    // Addresses

    private fun createAddress(request: Doc): Doc {
        @Suppress("UNCHECKED_CAST")
        val given = request["Address"] as Map<String, Any?>? ?: emptyMap()
        val missing = listOf("Name", "Street1", "City", "PostalCode", "Country")
            .filter { (given[it] as String?).isNullOrEmpty() }
        if (missing.isNotEmpty()) {
            throw ServiceError("InvalidAddressException", "The address is missing ${missing.joinToString(", ")}.")
        }
        val addressId = newId("ADID")
        addresses[addressId] = LinkedHashMap(given).apply { put("AddressId", addressId) }
        return doc("AddressId" to addressId)
    }

    private fun address(addressId: Any?): Doc =
        addresses[addressId] ?: throw invalidResource("ADDRESS", "The address $addressId does not exist.")

    // Jobs

    private fun createJob(request: Doc): Doc {
        address(request["AddressId"])
        val clusterId = request["ClusterId"] as String?
        if (clusterId != null) cluster(clusterId)
        val pricingId = request["LongTermPricingId"] as String?
        val pricing = pricingId?.let {
            longTermPricing[it] ?: throw invalidResource("LONG_TERM_PRICING", "The long-term pricing $it does not exist.")
        }

        val jobId = newId("JID")
        jobs[jobId] = LinkedHashMap(request).apply {
            put("JobId", jobId)
            // After this, only CancelJob and CancelCluster change a job's state. Jobs here never
            // move past New as they do in the real service, so GetSnowballUsage counts every job
            // that is not cancelled.
            put("JobState", "New")
            put("CreationDate", Instant.now().epochSecond)
            remove("ShippingOption")?.let { put("ShippingDetails", doc("ShippingOption" to it)) }
        }
        unlockCodes[jobId] = UUID.randomUUID().toString()
        if (clusterId != null) clusterJobs.getOrPut(clusterId) { ArrayList() }.add(jobId)
        if (pricing != null) {
            @Suppress("UNCHECKED_CAST")
            (pricing["JobIds"] as MutableList<Any?>).add(jobId)
            pricing["CurrentActiveJob"] = jobId
        }
        return doc("JobId" to jobId)
    }

    private fun job(jobId: Any?): Doc =
        jobs[jobId] ?: throw invalidResource("JOB", "The job $jobId does not exist.")

    /** The job named by the request, which must not be cancelled. */
    private fun activeJob(request: Doc): Doc {
        val job = job(request["JobId"])
        if (job["JobState"] == "Cancelled") {
            throw invalidJobState("The job ${job["JobId"]} is cancelled.")
        }
        return job
    }

    // IsMaster is always false here, while the real service reports true for the main job of an
    // export that is split into parts.
    private fun jobListEntry(job: Doc): Doc = doc(
        "JobId" to job["JobId"],
        "JobState" to job["JobState"],
        "JobType" to job["JobType"],
        "SnowballType" to job["SnowballType"],
        "CreationDate" to job["CreationDate"],
        "Description" to job["Description"],
        "IsMaster" to false,
    )

    private fun cancelJob(request: Doc): Doc {
        val job = job(request["JobId"])
        val state = job["JobState"]
        if (state != "New" && state != "PreparingAppliance") {
            throw invalidJobState("The job ${job["JobId"]} is $state and cannot be cancelled.")
        }
        job["JobState"] = "Cancelled"
        return doc()
    }

    // Return shipping labels

    private fun createReturnShippingLabel(request: Doc): Doc {
        val jobId = activeJob(request)["JobId"] as String
        if (jobId in labels) {
            throw ServiceError("ReturnShippingLabelAlreadyExistsException", "The job $jobId already has a return shipping label.")
        }
        val label = doc(
            "Status" to "Succeeded",
            "ExpirationDate" to Instant.now().plusSeconds(7L * 24 * 60 * 60).epochSecond,
            "ReturnShippingLabelURI" to "http://127.0.0.1:$port/labels/$jobId.pdf",
        )
        labels[jobId] = label
        return doc("Status" to label["Status"])
    }

    private fun describeReturnShippingLabel(request: Doc): Doc {
        val jobId = job(request["JobId"])["JobId"]
        return labels[jobId] ?: throw invalidResource("JOB", "The job $jobId has no return shipping label.")
    }

    // Long-term pricing

    private fun createLongTermPricing(request: Doc): Doc {
        val start = Instant.now().atOffset(ZoneOffset.UTC)
        val type = request["LongTermPricingType"]
        val end = when (type) {
            "OneMonth" -> start.plusMonths(1)
            "OneYear" -> start.plusYears(1)
            "ThreeYear" -> start.plusYears(3)
            else -> null
        }
        val pricingId = newId("LTPID")
        longTermPricing[pricingId] = doc(
            "LongTermPricingId" to pricingId,
            "LongTermPricingType" to type,
            "SnowballType" to request["SnowballType"],
            "IsLongTermPricingAutoRenew" to request["IsLongTermPricingAutoRenew"],
            "LongTermPricingStatus" to "ACTIVE",
            "LongTermPricingStartDate" to start.toEpochSecond(),
            "LongTermPricingEndDate" to end?.toEpochSecond(),
            "JobIds" to ArrayList<Any?>(),
        )
        return doc("LongTermPricingId" to pricingId)
    }

    // Clusters

    private fun cluster(clusterId: Any?): Doc =
        clusters[clusterId] ?: throw invalidResource("CLUSTER", "The cluster $clusterId does not exist.")

    private fun clusterListEntry(cluster: Doc): Doc = doc(
        "ClusterId" to cluster["ClusterId"],
        "ClusterState" to cluster["ClusterState"],
        "CreationDate" to cluster["CreationDate"],
        "Description" to cluster["Description"],
    )

    private fun updateCluster(request: Doc): Doc {
        val cluster = cluster(request["ClusterId"])
        if (cluster["ClusterState"] != "AwaitingQuorum") {
            throw invalidJobState("The cluster ${cluster["ClusterId"]} is ${cluster["ClusterState"]} and cannot be updated.")
        }
        val members = listOf(
            "RoleARN", "Description", "Resources", "OnDeviceServiceConfiguration", "AddressId",
            "ShippingOption", "Notification", "ForwardingAddressId",
        )
        for (member in members) {
            request[member]?.let { cluster[member] = it }
        }
        return doc()
    }

    private fun cancelCluster(request: Doc): Doc {
        val cluster = cluster(request["ClusterId"])
        val clusterId = cluster["ClusterId"] as String
        val state = cluster["ClusterState"]
        if (state != "AwaitingQuorum" && state != "Pending") {
            throw invalidJobState("The cluster $clusterId is $state and cannot be cancelled.")
        }
        cluster["ClusterState"] = "Cancelled"
        for (jobId in clusterJobs[clusterId].orEmpty()) {
            val job = jobs.getValue(jobId)
            if (job["JobState"] == "New") job["JobState"] = "Cancelled"
        }
        return doc()
    }

    private fun listClusterJobs(request: Doc): Doc {
        val clusterId = cluster(request["ClusterId"])["ClusterId"]
        val entries = clusterJobs[clusterId].orEmpty().map { jobListEntry(jobs.getValue(it)) }
        return page("cluster-jobs:$clusterId", entries, request, "JobListEntries")
    }

    // Catalogue

    private fun listServiceVersions(request: Doc): Doc {
        val serviceName = request["ServiceName"]
        val versions = serviceVersions[serviceName]
            ?: throw invalidResource("SERVICE", "The service $serviceName is not known.")
        val entries = versions.map { doc("Version" to it) }
        return page("service-versions:$serviceName", entries, request, "ServiceVersions").apply {
            put("ServiceName", serviceName)
            request["DependentServices"]?.let { put("DependentServices", it) }
        }
    }

    // Shared helpers

    /**
     * Answers one page of [items] under [itemsName], with a NextToken while more remain. A token
     * is only good for the list ([listKey]) it was issued for.
     */
    private fun page(listKey: String, items: List<Any?>, request: Doc, itemsName: String): Doc {
        val token = request["NextToken"] as String?
        val from = if (token == null) {
            0
        } else {
            tokens[token]?.takeIf { it.first == listKey }?.second
                ?: throw ServiceError("InvalidNextTokenException", "The token $token was not issued for this list.")
        }
        val start = minOf(from, items.size)
        val max = (request["MaxResults"] as Number?)?.toInt()
        val end = if (max == null) items.size else minOf(items.size, start + max)
        val result = doc(itemsName to ArrayList(items.subList(start, end)))
        if (end < items.size) {
            val next = newId("NT")
            tokens[next] = listKey to end
            result["NextToken"] = next
        }
        return result
    }

    /** A response map in the given order; null values are left out. */
    private fun doc(vararg members: Pair<String, Any?>): Doc {
        val result = LinkedHashMap<String, Any?>()
        for ((name, value) in members) {
            if (value != null) result[name] = value
        }
        return result
    }

    private fun newId(prefix: String): String =
        prefix + UUID.randomUUID().toString().replace("-", "").take(12)

    private fun invalidResource(resourceType: String, message: String) =
        ServiceError("InvalidResourceException", message, mapOf("ResourceType" to resourceType))

    private fun invalidJobState(message: String) = ServiceError("InvalidJobStateException", message)
}

public fun main(args: Array<String>) {
    val service = SnowballStubService(args[0].toInt())
    service.start()
    println("Snowball stand-in listening on http://127.0.0.1:${service.port}")
    // The server's dispatcher thread is not a daemon, so the process keeps running after main returns.
}
