/*
 * Contract for an Intrepid login keyed by a legacy id within an authentication context, emitting
 * IntrepidLoginResult values.
 */
package dk.lorbelio.p2p.feature.service.login.intrepid;

import auth.AuthenticationContext;

import dk.lorbelio.p2p.service.model.login.IntrepidLoginResult;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntrepidLoginService {

    /**
     * The code card or eID value and the PIN code are nullable, so a caller may pass either as
     * null.
     */
    @NotNull
    Observable<IntrepidLoginResult> intrepidLogin(@NotNull String legacyId,
            @Nullable String codeCardOrEid,
            @Nullable String pinCode,
            @NotNull AuthenticationContext authContext);

}
