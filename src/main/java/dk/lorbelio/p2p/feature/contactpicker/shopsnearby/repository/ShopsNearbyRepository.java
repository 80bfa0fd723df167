/*
 * Repository contract with one Kotlin suspend function: given LoadShopsNearbyData it resolves to a
 * ShopsNearbyState, returned directly or later through the continuation when suspended.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.model.ShopsNearbyState;
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.LoadShopsNearbyData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ShopsNearbyRepository {
	@NotNull
	Object loadShopsNearby(@NotNull LoadShopsNearbyData data, @NotNull Continuation<? super ShopsNearbyState> continuation);
}
