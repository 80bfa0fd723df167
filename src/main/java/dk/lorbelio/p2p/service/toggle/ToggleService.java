package dk.lorbelio.p2p.service.toggle;

import dk.lorbelio.p2p.helper.model.TogglesResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.a_2;
import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both return values are declared non-null.
 */
public interface ToggleService {
    @NotNull
    i_2<ServiceResult2<TogglesResponse>> getToggles();

    /**
     * authenticationToken may be null; key must not be.
     */
    @NotNull
    a_2 updateToggle(@NotNull String key, @Nullable String authenticationToken);
}
