/*
 * Fetches the details of one product by passing the stored product id to the marketplace service
 * held by the gifts repository.
 */
package dk.lorbelio.p2p.feature.gifts.repository

import dk.lorbelio.p2p.feature.gifts.marketplace.service.GetProductDetailsResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError
import dk.lorbelio.p2p.service.model.ServiceResult

class ProductDetailsFetcher(
    private val repository: GiftsRepositoryImpl,
    productId: String,
) {
    private val productId: String = productId

    suspend fun fetch(): ServiceResult<GetProductDetailsResponse, out GiftsServiceError> {
        // The service result is returned as is, so the caller handles both success and the gifts
        // service error.
        return repository.marketplaceService.getProductDetails(productId)
    }
}
