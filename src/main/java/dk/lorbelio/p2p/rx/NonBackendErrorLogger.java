/*
 * Rx error consumer that logs errors at debug level through Timber, except BackendException and
 * its subclasses, which it drops without logging.
 */
package dk.lorbelio.p2p.rx;

import com.obnefen.tmf.core.network.backend.BackendException;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class NonBackendErrorLogger implements Consumer<Throwable> {
    private NonBackendErrorLogger() {
    }

    public static NonBackendErrorLogger getInstance() {
        // Returns a new instance on each call rather than a shared one.
        return new NonBackendErrorLogger();
    }

    @Override
    public void accept(Throwable error) {
        if (!(error instanceof BackendException)) {
            Timber.d(error);
        }

    }
}
