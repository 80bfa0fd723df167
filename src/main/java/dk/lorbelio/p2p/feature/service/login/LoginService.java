/*
 * Contract for signing in with an LDAP id and password inside an authentication context, with the
 * outcome emitted as an Observable of LoginResponse.
 */
package dk.lorbelio.p2p.feature.service.login;

import auth.AuthenticationContext;

import dk.lorbelio.p2p.service.model.login.LoginResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface LoginService {

    @NotNull
    Observable<LoginResponse> login(@NotNull String ldapId,
            @NotNull String password,
            @NotNull AuthenticationContext authenticationContext);

}
