package dk.lorbelio.p2p.service.backend;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.obnefen.tmf.core.service.ServiceResult2;
import com.obnefen.tmf.core.service.ServiceTask;

import request.RequestParams;

/**
 * Abstract BackendAsyncTask used for backend calls
 * 
 */
public abstract class BackendAsyncTask<T> extends ServiceTask<T> {


    /**
	 * Instantiates an BackendAsyncTask.
	 * @param callback
	 *            to deliver the result of the task
	 */
    public BackendAsyncTask(RequestParams params, BackendCallback<T> callback) {
		super(params, callback);
	}


    /**
     * Execute in background on the thread pool executor.
     * @param params parameters required to executed the request.
     */
    @SuppressLint("NewApi")
    public void executeInBackground(String ... params) {
        // The shared thread pool lets tasks run in parallel instead of queueing on AsyncTask's
        // default serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected void onCancelled(ServiceResult2<T> result) {
        // Cancellation reaches the callback as a retry error. The callback must be a
        // BackendCallback, or this cast throws.
        super.onCancelled(result);
        ((BackendCallback<T>)callback).onRetryError(result);
    }
}
