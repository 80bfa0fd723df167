/*
 * Declares the marketplace backend calls: creating an order, and fetching order overviews, a
 * marketplace page, or product details by product id or by marketplace order id. Each method
 * follows the Kotlin suspend convention, taking a Continuation that receives a ServiceResult typed
 * by a response class and a GiftsServiceError subtype. The returned Object carries either that
 * result or the coroutine-suspended marker.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service;

import dk.lorbelio.p2p.feature.gifts.marketplace.service.model.GetMarketplacePageResponse;
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MarketplaceService {
	Object createOrder(
			@NotNull String productId, int quantity,
			@NotNull Continuation<? super ServiceResult<CreateOrderResponse, ? extends GiftsServiceError>> $completion
	);

	Object getOrderOverviews(
			@NotNull String[] orderIds,
			@NotNull Continuation<? super ServiceResult<GetOrderOverviewsResponse, ? extends GiftsServiceError>> $completion
	);

	Object getMarketplacePage(
			@NotNull String pageId,
			@NotNull Continuation<? super ServiceResult<GetMarketplacePageResponse, ? extends GiftsServiceError>> $completion
	);

	Object getProductDetails(
			@NotNull String productId,
			@NotNull Continuation<? super ServiceResult<GetProductDetailsResponse, ? extends GiftsServiceError>> $completion
	);

	Object getProductDetailsByMarketplaceOrderId(
			@NotNull String marketplaceOrderId,
			@NotNull Continuation<? super ServiceResult<GetProductDetailsResponse, ? extends GiftsServiceError>> $completion
	);
}
