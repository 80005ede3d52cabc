/*
 * Checks the read-only catalogue calls against the fixed data the local service holds: compatible
 * images, pickup locations and service versions. These lists exist without any create call. The
 * tests also cover paging through them, and show that a nextToken is accepted only by the
 * operation that issued it.
 */
package aws.sdk.kotlin.services.snowball

import aws.sdk.kotlin.services.snowball.model.*
import aws.sdk.kotlin.services.snowball.paginators.compatibleImages
import aws.sdk.kotlin.services.snowball.paginators.listCompatibleImagesPaginated
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CatalogueOperationsTest : StandInTest() {
    @Test
    fun listCompatibleImagesListsTheCatalogue() = runBlocking {
        val images = client.listCompatibleImages(ListCompatibleImagesRequest {}).compatibleImages!!
        // The catalogue holds exactly three images.
        assertEquals(3, images.size)
        assertNotNull(images[0].amiId)
        assertNotNull(images[0].name)
    }

    @Test
    fun listPickupLocationsListsAddresses() = runBlocking {
        val response = client.listPickupLocations(ListPickupLocationsRequest { maxResults = 1 })
        assertEquals(AddressType.CustPickup, response.addresses!!.single().type)
        // The first page had one entry, and the rest holds one more, so there are two pickup
        // locations in all.
        val rest = client.listPickupLocations(ListPickupLocationsRequest { nextToken = response.nextToken })
        assertEquals(1, rest.addresses!!.size)
    }

    @Test
    fun listServiceVersionsAnswersTheRequestedService() = runBlocking {
        val dependent = DependentService {
            serviceName = ServiceName.Kubernetes
            serviceVersion = ServiceVersion { version = "1.28" }
        }
        val response = client.listServiceVersions(ListServiceVersionsRequest {
            serviceName = ServiceName.EksAnywhere
            dependentServices = listOf(dependent)
        })
        // EksAnywhere answers 0.18 and 0.19 for Kubernetes 1.28, and the dependent service is
        // echoed back in the response.
        assertEquals(listOf("0.18", "0.19"), response.serviceVersions!!.map { it.version })
        assertEquals(ServiceName.EksAnywhere, response.serviceName)
        assertEquals("1.28", response.dependentServices!!.single().serviceVersion!!.version)
    }

    @Test
    fun imagesPaginatorCrossesPageBoundary() = runBlocking {
        val all = client.listCompatibleImages(ListCompatibleImagesRequest {}).compatibleImages!!.map { it.amiId }
        // Three images with maxResults 2 take two pages, 2 + 1, and they must come back in the
        // same order as the unpaged list.
        val paged = client.listCompatibleImagesPaginated(ListCompatibleImagesRequest { maxResults = 2 }).compatibleImages().toList()
        assertEquals(all, paged.map { it.amiId })
    }

    @Test
    fun foreignTokenIsRefused() = runBlocking {
        // A real token, but one issued by listCompatibleImages. It is replayed at 308 against a
        // different operation.
        val imagesToken = client.listCompatibleImages(ListCompatibleImagesRequest { maxResults = 1 }).nextToken
        assertThrows<InvalidNextTokenException> {
            runBlocking { client.listCompatibleImages(ListCompatibleImagesRequest { nextToken = "foreign" }) }
        }
        // ListPickupLocations maps only InvalidResourceException; other codes come as the base exception.
        val pickup = assertThrows<SnowballException> {
            runBlocking { client.listPickupLocations(ListPickupLocationsRequest { nextToken = imagesToken }) }
        }
        // The base exception still carries the service's error code.
        assertEquals("InvalidNextTokenException", pickup.sdkErrorMetadata.errorCode)
        assertThrows<InvalidNextTokenException> {
            runBlocking { client.listServiceVersions(ListServiceVersionsRequest { serviceName = ServiceName.Kubernetes; nextToken = "foreign" }) }
        }
        Unit
    }

    @Test
    fun versionsOfOneServiceAreNotMixedWithAnothers() = runBlocking {
        val kubernetes = client.listServiceVersions(ListServiceVersionsRequest { serviceName = ServiceName.Kubernetes })
        // Kubernetes gets its own four versions, with none of the EksAnywhere ones mixed in.
        assertEquals(listOf("1.27", "1.28", "1.29", "1.30"), kubernetes.serviceVersions!!.map { it.version })
        val unknown = assertThrows<InvalidResourceException> {
            // SdkUnknown sends the raw string "OTHER", and the service reports resource type
            // SERVICE for it.
            runBlocking { client.listServiceVersions(ListServiceVersionsRequest { serviceName = ServiceName.SdkUnknown("OTHER") }) }
        }
        assertEquals("SERVICE", unknown.resourceType)
    }
}
