/*
 * Reads all toggles as an Observable of a wrapped TogglesResponse, and updates one toggle by key
 * through a Completable that signals only completion or error.
 */
package dk.lorbelio.p2p.service.toggle;

import dk.lorbelio.p2p.helper.model.TogglesResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToggleService {
    @NotNull
    Observable<ServiceResult2<TogglesResponse>> getToggles();

    /**
     * authenticationToken is nullable, so the key can be sent with no token.
     */
    @NotNull
    Completable updateToggle(@NotNull String key, @Nullable String authenticationToken);
}
