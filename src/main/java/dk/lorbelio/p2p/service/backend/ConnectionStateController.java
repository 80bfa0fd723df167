/*
 * Keeps the current connection state in a BehaviorSubject that starts as CLOSED, so each new
 * observer first gets the latest state; setOpened pushes OPENED or CLOSED.
 */
package dk.lorbelio.p2p.service.backend;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class ConnectionStateController implements ConnectionStateProvider {

    private final Subject<ConnectionState> stateSubject = BehaviorSubject.createDefault(ConnectionState.CLOSED);

    public void setOpened(boolean isOpen) {
        stateSubject.onNext(isOpen ? ConnectionState.OPENED : ConnectionState.CLOSED);
    }

    @Override
    public Observable<ConnectionState> observeState() {
        // hide() keeps observers from casting back to the subject and emitting states.
        return stateSubject.hide();
    }
}
