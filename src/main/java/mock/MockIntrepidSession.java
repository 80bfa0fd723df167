package mock;

import auth.AuthenticationContext;

import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidSession;
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The session for the ME Mock server: a log-in succeeds at once with status 200, without a token
 * service, and the session state follows log-in and log-out.
 */
public class MockIntrepidSession implements IntrepidSession {

    private final BehaviorSubject<ConnectionState> state = BehaviorSubject.createDefault(ConnectionState.UNKNOWN);

    private boolean loggedIn;

    @Override
    public Observable<IntrepidLoginResponse> login(String username, String password, String client_id, AuthenticationContext authContext, String scheme, String header) {
        loggedIn = true;
        state.onNext(ConnectionState.OPENED);
        return Observable.just(new IntrepidLoginResponse(200));
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void logout() {
        loggedIn = false;
        state.onNext(ConnectionState.CLOSED);
    }

    @Override
    public String getAccessToken() {
        return "";
    }

    @Override
    public Observable<ConnectionState> observeState() {
        return state.hide();
    }
}
