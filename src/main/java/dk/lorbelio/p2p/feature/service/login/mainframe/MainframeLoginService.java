/*
 * Contract for a mainframe login keyed only by LDAP id, emitting MainframeLoginResult values
 * through an Observable.
 */
package dk.lorbelio.p2p.feature.service.login.mainframe;

import dk.lorbelio.p2p.service.model.login.MainframeLoginResult;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface MainframeLoginService {

    @NotNull
    Observable<MainframeLoginResult> mainframeLogin(@NotNull String ldapId);
}
