package dk.lorbelio.p2p.service.backend;

import io.reactivex.i_2;

public interface ConnectionStateProvider {
    /**
     * With ConnectionStateController, subscribers receive the current state first and then each
     * change.
     */
    i_2<ConnectionState> observeState();
}
