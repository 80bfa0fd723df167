/*
 * Merges two connection-state streams into one that reports OPENED only while both sources report
 * OPENED, and CLOSED otherwise.
 */
package dk.lorbelio.p2p;

import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.service.backend.ConnectionStateProvider;

import io.reactivex.Observable;

public class MergedStateSource implements ConnectionStateProvider {
    private ConnectionStateProvider primary;
    private ConnectionStateProvider secondary;

    public MergedStateSource(
            ConnectionStateProvider primary, ConnectionStateProvider secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Any pair other than both OPENED, including both CLOSED, yields CLOSED.
     */
    private static ConnectionState mergeStates(ConnectionState first, ConnectionState second) {
        if (second == ConnectionState.OPENED && first == ConnectionState.OPENED) {
            return ConnectionState.OPENED;
        } else {
            return ConnectionState.CLOSED;
        }
    }

    @Override
    public Observable<ConnectionState> observeState() {
        // combineLatest emits nothing until each source has emitted once. distinctUntilChanged
        // then drops repeats, so (OPENED, CLOSED) followed by (CLOSED, CLOSED) emits CLOSED only
        // once.
        return Observable.combineLatest(
                primary.observeState(),
                secondary.observeState(),
                (first, second) -> mergeStates(first, second)
        ).distinctUntilChanged();
    }
}
