/*
 * Profile menu data comes from three calls: a suspending fetch of highlighted menu items for the
 * given params, an Observable of the full profile menu list, and an Observable of whether a
 * feature with the given id is present.
 */
package dk.lorbelio.p2p.feature.repository.profile;

import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem;
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams;
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem;

import io.reactivex.Observable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileRepository {
	@Nullable
	Object getHighlightedMenuItems(@NotNull HighlightedMenuItemListParams highlightedMenuItemListParams, @NotNull Continuation<? super List<HighlightedMenuItem>> continuation);

	@NotNull
	Observable<List<ProfileMenuItem>> getProfileMenuItems();

	@NotNull
	Observable<Boolean> hasFeature(@NotNull String id);
}
