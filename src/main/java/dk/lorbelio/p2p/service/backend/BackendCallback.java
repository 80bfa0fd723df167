package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.service.ResultCallback;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.service.backend.util.FailureLogFormatter;

import timber.log.Timber;

/**
 * Base callback for backend service task results.
 *
 */
public abstract class BackendCallback<T> implements ResultCallback<T> {


    /**
     * Handles a successful result.
     */
    public abstract void onSuccessResult(ServiceResult2<T> result);

    /**
     * Handles an error result.
     */
    public abstract void onErrorResult(ServiceResult2<T> result);

    /**
     * Called after a result has been handled.
     */
    public abstract void onComplete();

    /**
     * callback onSuccess dispatched.
     *
     * @param result the result
     */
    @Override
    public void onSuccess(ServiceResult2<T> result) {
        // onComplete runs after the success handler and after the error handler, so shared cleanup
        // belongs there.
        onSuccessResult(result);
        onComplete();
    }

    /**
     * callback onError dispatched.
     *
     * @param result the result
     */
    @Override
    public void onError(ServiceResult2<T> result) {
        Timber.d(FailureLogFormatter.describeFailure(result));
        // BackendExceptions are covered by the formatted failure line above. Only other exceptions
        // get their stack logged.
        if (result.getException() != null && !(result.getException() instanceof BackendException)) {
            Timber.d(result.getException());
        }
        onErrorResult(result);
        onComplete();
    }

    /**
     * does nothing by default.
     */
    protected void onStart() {
        // option to implement
    }

    public void onRetryError(ServiceResult2<T> result) {
        // Retry errors run onStart first, then the normal error path, but skip the failure logging
        // in onError.
        onStart();
        onErrorResult(result);
        onComplete();
    }
}
