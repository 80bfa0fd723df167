package dk.lorbelio.p2p.feature.online.repository;

import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;

public interface OnlineRepository {
    @NotNull
    i_2<HasUserOnlineEnabled> getOnlinePaymentsFlow();

    /**
     * The enabled flag is the only input, and this emits a different type from
     * getOnlinePaymentsFlow.
     */
    @NotNull
    i_2<UserOnlineEnabled> getOnlineUserFlow(boolean enabled);
}
