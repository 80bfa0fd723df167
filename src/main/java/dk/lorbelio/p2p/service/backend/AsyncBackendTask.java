package dk.lorbelio.p2p.service.backend;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.obnefen.tmf.core.service.ServiceResult2;
import com.obnefen.tmf.core.service.ServiceTask;

import request.RequestParams;

public abstract class AsyncBackendTask<T> extends ServiceTask<T> {

    public AsyncBackendTask(
            RequestParams requestParams,
            FragmentCallback<T> fragmentCallback
    ) {
        super(requestParams, fragmentCallback);
    }

    /**
     * Runs this task on the shared thread pool, concurrently with other
     * executing tasks when the pool has room.
     *
     * @param params Any parameters for this task
     */
    @SuppressLint("NewApi")
    public void executeTasks(String... params) {
        // THREAD_POOL_EXECUTOR runs tasks in parallel, unlike plain execute(), which queues them
        // on one serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }


    /**
     * AsyncTask skips onPostExecute after a cancel. Delivering here ensures the callback still
     * receives a result.
     */
    @Override
    protected void onCancelled(ServiceResult2<T> result) {
        super.onCancelled(result);
        ((FragmentCallback) callback).deliverResult(result);
    }
}
