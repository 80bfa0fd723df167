package dk.lorbelio.p2p.feature.service.profile;

import kotlin.Unit;

import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams;
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuItemsError;
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuItemsResponse;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.ServiceResult;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Two access styles side by side. One is an Rx stream keyed by campaign id that emits Unit. The other is
 * a suspend fetch that resumes with either the response or a HighlightedMenuItemsError.
 */
public interface HighlightedMenuItemsService {
    @NotNull
    Observable<ServiceResult2<Unit>> observeHighlightedMenuItems(@NotNull String id);

    Object fetchHighlightedMenuItems(@NotNull HighlightedMenuItemListParams params,
                                     @NotNull Continuation<? super ServiceResult<HighlightedMenuItemsResponse, ? extends HighlightedMenuItemsError>> continuation);
}
