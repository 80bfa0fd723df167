/*
 * Feeds FragmentCallback results into an RxJava emitter. onSuccess converts the result with
 * ServiceResult2.fromResult and emits it as one onNext followed by onComplete, while onError hands
 * the result's exception to the emitter's onError. Both skip emission once the emitter is
 * disposed, and the remaining hooks do nothing.
 */
package dk.lorbelio.p2p.service.backend.rx;



import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.FragmentCallback;

import io.reactivex.ObservableEmitter;

/**
 * FragmentCallback for observables.
 *
 * @param <T> result type produced in the observable
 */
public class EmitterCallback<T> extends FragmentCallback<T> {

    private final ObservableEmitter<? super ServiceResult2<T>> emitter;

    /**
     * Create a new Callback
     *
     * @param emitter Observable emitter
     */
    public EmitterCallback(final ObservableEmitter<? super ServiceResult2<T>> emitter) {
        // Both parent constructor arguments are null; results reach the subscriber only through
        // the emitter.
        super(null, null);
        this.emitter = emitter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onErrorResult(final com.obnefen.tmf.core.service.ServiceResult2<T> result) {
        // Do nothing.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(final com.obnefen.tmf.core.service.ServiceResult2<T> result) {
        if (!emitter.isDisposed()) {
            emitter.onError(result.getException());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccessResult(final com.obnefen.tmf.core.service.ServiceResult2<T> result) {
        // Do nothing.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(final com.obnefen.tmf.core.service.ServiceResult2<T> result) {
        if (!emitter.isDisposed()) {
            // fromResult turns the core library's ServiceResult2 into this package's
            // ServiceResult2, the type the emitter carries.
            emitter.onNext(ServiceResult2.fromResult(result));
            emitter.onComplete();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinally() {

    }
}
