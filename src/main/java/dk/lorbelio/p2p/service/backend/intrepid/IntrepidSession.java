/*
 * Session contract for logging in with credentials and an AuthenticationContext, checking login
 * state, logging out and reading the access token. login delivers its IntrepidLoginResponse
 * through an RxJava Observable.
 */
package dk.lorbelio.p2p.service.backend.intrepid;

import auth.AuthenticationContext;

import dk.lorbelio.p2p.service.backend.ConnectionStateProvider;
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntrepidSession extends ConnectionStateProvider {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @NotNull
    Observable<IntrepidLoginResponse> login(@NotNull String username, @NotNull String password, @NotNull String client_id, @NotNull AuthenticationContext authContext, @Nullable String scheme, @Nullable String header);

    boolean isLoggedIn();

    void logout();

    @NotNull
    String getAccessToken();

    /**
     * The private constructor makes INSTANCE, exposed as COMPANION, the only Companion, and it
     * holds no state.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
