package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.service.ServiceResult2;

import timber.log.Timber;

/**
 * Preconfigured adapter, that swallows all exceptions which happen in subclass calls.
 * 
 *
 * @param <T> The type of items that are delivered by default.
 */
public abstract class FragmentCallbackAdapter<T> extends FragmentCallback<T> {

	/**
	 * There is no activity, so the base active check would always fail. Every delivery method is
	 * overridden to skip it.
	 */
	public FragmentCallbackAdapter() {
		super(null, null);
	}

	@Override
	public void onSuccess(ServiceResult2<T> result) {
		// One try wraps all the steps, so a throw skips the remaining hooks, including onFinally.
		try {
			onPreExecute();
			onSuccessResult(result);
			onFinally();
			clearReferences();
		} catch (Exception e) {
			Timber.d(e);
		}
	}

	@Override
	public void onError(ServiceResult2<T> result) {
		try {
			onPreExecute();
			onErrorResult(result);
			onFinally();
			clearReferences();
		} catch (Exception e) {
			Timber.d(e);
		}
	}

	@Override
	public void deliverResult(ServiceResult2<T> result) {
		try {
			onPreExecute();
			onErrorResult(result);
			onFinally();
			clearReferences();
		} catch (Exception e) {
			Timber.d(e);
		}
	}

	/**
	 * No-op: references are kept, so repeated deliveries are not blocked.
	 */
	@Override
	protected void clearReferences() {
		// do not clear references
	}

	@Override
	protected void onPreExecute() {
		// Do nothing by default
	}

	@Override
	public void onFinally() {
		//Do nothing by default
	}
}
