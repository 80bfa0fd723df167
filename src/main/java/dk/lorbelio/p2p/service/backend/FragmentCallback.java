package dk.lorbelio.p2p.service.backend;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obnefen.tmf.core.service.ResultCallback;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.service.backend.util.FailureLogFormatter;

import timber.log.Timber;

	/**
	 * Implementation of ServiceCallback which makes it easier for Activities and
	 * Fragments to get callback results while ensuring that the given activity /
	 * fragment is still active. It also ensures that the service call will
	 * deliver only one result on a fragment, and delegate the result handling to
	 * other methods.
	 */
	public abstract class FragmentCallback<T> implements ResultCallback<T> {
	/**
	 * Both references are cleared after the first delivery, so any later result finds no activity
	 * and is dropped.
	 */
	protected Fragment fragment;
	protected FragmentActivity activity;

	/**
	 * Instantiates a new fragment callback tied to an activity.
	 * 
	 * @param activity the activity
	 */
	public FragmentCallback(FragmentActivity activity) {
		// With no fragment, only the activity's state decides whether a result is delivered.
		this(activity, null);
	}

	/**
	 * Instantiates a new fragment callback tied to a fragment.
	 * 
	 * @param fragment the fragment
	 */
	public FragmentCallback(Fragment fragment) {
		this(fragment.getActivity(), fragment);
	}

	/**
	 * Instantiates a new fragment callback tied to both an activity and a fragment.
	 * 
	 * @param activity the activity
	 * @param fragment the fragment
	 */
	public FragmentCallback(FragmentActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	/**
	 * @see ResultCallback#onSuccess(ServiceResult2)
	 */
	@Override
	public void onSuccess(ServiceResult2<T> result) {
		// If the activity is gone or finishing, the result is silently dropped. References are
		// cleared in either case.
		if (isFragmentActive()) {
			// Each hook has its own try, so a throw in onPreExecute still lets the result handler
			// and onFinally run.
			try {
				onPreExecute();
			} catch (Exception e) {
				Timber.d(e);
			}
			try {
				onSuccessResult(result);
			} catch (Exception e) {
				Timber.d(e);
			} finally {
				try {
					onFinally();
				} catch (Exception e) {
					Timber.d(e);
				}
			}

		}
		this.clearReferences();
	}
	
	/**
	 * @see ResultCallback#onError(ServiceResult2)
	 */
	@Override
	public void onError(ServiceResult2<T> result) {
		// The failure is logged even when the fragment is no longer active and the result will be
		// dropped.
		if (result != null) {
			Timber.i(FailureLogFormatter.describeFailure(result));
		}
		if (isFragmentActive()) {
			try {
				onPreExecute();
			} catch (Exception e) {
				Timber.d(e);
			}
			try {
				onErrorResult(result);
			} catch (Exception e) {
				Timber.d(e);
			} finally {
				onFinally();
			}

		}
		this.clearReferences();
	}

	/**
	 * Method that can be used to remove references to delivered fragments and activities.
	 */
	protected void clearReferences() {
		this.fragment = null;
		this.activity = null;
	}

	/**
	 * Delivers the result to onErrorResult after checking
	 * that the fragment / activity is still active.
	 * 
	 * @param result result object
	 */
	public void deliverResult(ServiceResult2<T> result) {
		// This always routes to onErrorResult, whatever the result holds, under the same active
		// check as onError.
		if (isFragmentActive()) {
			try {
				onPreExecute();
			} catch (Exception e) {
				Timber.d(e);
			}
			try {
				onErrorResult(result);
			} catch (Exception e) {
				Timber.d(e);
			} finally {
				onFinally();
			}
		}
		this.clearReferences();
	}
	
	/**
	 * Handles a successful result.
	 */
	public abstract void onSuccessResult(ServiceResult2<T> result);
	
	/**
	 * Handles an error result.
	 */
	public abstract void onErrorResult(ServiceResult2<T> result);
	
	/**
	 * Delegate method that can be used to execute code after the check for fragment
	 * active state, but before the actual result handling.
	 */
	protected void onPreExecute() {
	    // Do nothing by default
	}

	/**
	* Delegate method that can be used to execute code after success or error result handling
	*
	*/
	public abstract void onFinally();

	/**
	 * Checks if is fragment active.
	 * 
	 * @return true, if the fragment and activity are valid
	 */
	private boolean isFragmentActive() {
		// A local copy is taken so the null check and isFinishing read the same reference.
		Activity activity = this.activity;
		return activity != null && !activity.isFinishing()
				&& (fragment == null
						|| fragment.isAdded() &&
						!fragment.isDetached() &&
						!fragment.isRemoving() &&
						fragment.isVisible());
	}
}
