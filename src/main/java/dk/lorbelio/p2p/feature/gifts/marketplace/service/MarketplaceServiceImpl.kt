/*
 * Wraps the marketplace REST endpoints as suspend calls. Each method switches to the injected
 * dispatcher and builds a request against the current backend. It sets the response class, sends a
 * GET or POST and converts the outcome to a ServiceResult. Every backend error is wrapped by
 * mapError.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.marketplace.service.model.CreateOrderRequest
import dk.lorbelio.p2p.feature.gifts.marketplace.service.model.GetMarketplacePageResponse
import dk.lorbelio.p2p.feature.gifts.marketplace.service.model.GetOrderOverviewsRequest
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every method runs its whole request inside withContext(ioDispatcher), so callers may invoke
 * these from any coroutine context and resume on their own once the result is back.
 */
class MarketplaceServiceImpl(private val ioDispatcher: CoroutineDispatcher) : MarketplaceService {

    /**
     * Custom getter: the backend is looked up from the application singleton on each access rather
     * than captured once when the service is constructed.
     */
    private val intrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    /**
     * No error case is distinguished; any ServiceError becomes Unknown carrying the original, so
     * callers must inspect the wrapped error for details.
     */
    private fun mapError(error: ServiceError): GiftsServiceError {
        return GiftsServiceError.Unknown(error)
    }

    override suspend fun createOrder(
        productId: String,
        productConfigurationValue: Int
    ): ServiceResult<CreateOrderResponse, GiftsServiceError> = withContext(ioDispatcher) {
        // IDENTITY keeps JSON field names exactly as the Kotlin property names, so the body
        // carries productId and productConfigurationValue unchanged.
        build<CreateOrderResponse>(intrepidBackend, "marketplace-restapi/api/v1/retail/orders", FieldNamingPolicy.IDENTITY)
            .setResponseClass(CreateOrderResponse::class.java)
            .post(CreateOrderRequest(productId, productConfigurationValue))
            .toServiceResult { mapError(it) }
    }

    /**
     * The spread copies the array into a list for the body; an empty array sends an empty list.
     */
    override suspend fun getOrderOverviews(orderId: Array<String>): ServiceResult<GetOrderOverviewsResponse, GiftsServiceError> = withContext(ioDispatcher) {
        build<GetOrderOverviewsResponse>(intrepidBackend, "marketplace-restapi/api/v1/retail/order-overviews", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetOrderOverviewsResponse::class.java)
            // POST request to fetch data to avoid a potentially very long query string.
            .post(GetOrderOverviewsRequest(listOf(*orderId)))
            .toServiceResult { mapError(it) }
    }

    override suspend fun getMarketplacePage(id: String): ServiceResult<GetMarketplacePageResponse, GiftsServiceError> = withContext(ioDispatcher) {
        // The id is interpolated directly into the URL path.
        build<GetMarketplacePageResponse>(intrepidBackend, "marketplace-restapi/api/v1/retail/marketplace-pages/$id", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetMarketplacePageResponse::class.java)
            .get()
            .toServiceResult { mapError(it) }
    }

    override suspend fun getProductDetailsByMarketplaceOrderId(marketplaceOrderId: String): ServiceResult<GetProductDetailsResponse, GiftsServiceError> = withContext(ioDispatcher) {
        // Unlike getProductDetails, the identifier travels as a query parameter on the products
        // collection rather than as a path segment.
        build<GetProductDetailsResponse>(intrepidBackend, "marketplace-restapi/api/v1/retail/products?marketplaceOrderId=$marketplaceOrderId", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetProductDetailsResponse::class.java)
            .get()
            .toServiceResult { mapError(it) }
    }

    override suspend fun getProductDetails(productId: String): ServiceResult<GetProductDetailsResponse, GiftsServiceError> = withContext(ioDispatcher) {
        build<GetProductDetailsResponse>(intrepidBackend, "marketplace-restapi/api/v1/retail/products/$productId", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetProductDetailsResponse::class.java)
            .get()
            .toServiceResult { mapError(it) }
    }

    companion object
}
