/*
 * A read-only source of connection state changes, exposed as an RxJava Observable.
 */
package dk.lorbelio.p2p.service.backend;

import io.reactivex.Observable;

public interface ConnectionStateProvider {
    Observable<ConnectionState> observeState();
}
