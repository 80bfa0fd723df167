/*
 * Service contract for fetching shops near a location, as a Kotlin suspend function whose
 * ServiceResult carries a list of ShopNearby or a ShopsNearbyError.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby;
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopsNearbyError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ShopsNearbyService {
	/**
	 * Latitude comes before longitude; both are doubles, so swapping them still compiles.
	 */
	@NotNull
	Object fetchShopsNearby(double latitude, double longitude, @NotNull Continuation<? super ServiceResult<? extends List<ShopNearby>, ? extends ShopsNearbyError>> continuation);
}
