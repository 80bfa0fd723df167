/*
 * Exposes the online-payments state and the online-user state as Observable streams, and the user
 * stream is chosen by an enabled flag.
 */
package dk.lorbelio.p2p.feature.online.repository;

import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;

public interface OnlineRepository {
    @NotNull
    Observable<HasUserOnlineEnabled> getOnlinePaymentsFlow();

    @NotNull
    Observable<UserOnlineEnabled> getOnlineUserFlow(boolean enabled);
}
