/*
 * Deprecated fragment base that styles the action bar title with a bold font span, hands error
 * reporting to the host activity, and switches between a loader frame and a data frame with alpha
 * animations. In onCreate it injects itself through the LegacyFragmentInjector entry point of the
 * application, so language is set from then on. setupLoaderViews must be called with the inflated
 * view before showLoader, showData or hideLoaderAndData, which use the frames and animators it
 * creates. setTitleText stores the title and tries to apply it at once, and onResume applies it
 * again.
 */
package dk.lorbelio.p2p.base;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.obnefen.tmf.core.service.ServiceResult2;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.helper.FontSpan;
import dk.lorbelio.p2p.language.LanguageManager;
import dagger.hilt.EntryPoints;
import dk.lorbelio.p2p.base.BaseFragment;
import injectors.LegacyFragmentInjector;

/**
 * Shows errors through the hosting activity (a NotifyingHost: NotifyingActivity or HomeActivity).
 * The casts throw ClassCastException if the host is any other activity.
 */
@Deprecated
abstract public class LegacyFragment extends BaseFragment {

    /**
     * Kept so onResume can reapply it; while null, updateTitle leaves the activity title
     * untouched.
     */
    private String title;

    @Inject LanguageManager language;

    // toggles loader / data frame for correct state
    protected View loaderFrame;
    protected View dataFrame;

    // set while the instance state is saved, cleared on resume
    private boolean isActive;

    // animators for toggling views for state
    private ObjectAnimator showLoaderAnimator;
    private ObjectAnimator hideLoaderAnimator;

    // region title functionality

    private void updateTitle() {
        // Applies the title only when the activity, the title and the support action bar are all
        // non-null. Otherwise the title is kept and applied again from onResume.
        if ((getActivity() != null) && (title != null) && (((AppCompatActivity)getActivity()).getSupportActionBar() != null)) {
            // The span covers the whole title, from 0 to its length, so every character uses the
            // bold font.
            final SpannableString spannableTitle = new SpannableString(title);
            spannableTitle.setSpan(new FontSpan(getActivity(), "paytype_bold.ttf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getActivity().setTitle(spannableTitle);

            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(spannableTitle);
        }
    }

    /**
     * Returns null when the fragment is detached; otherwise reads the toolbar that the host stored
     * in setSupportActionBar.
     */
    protected Toolbar findToolbar() {
        NotifyingHost activity = (NotifyingHost)getActivity();
        if ( activity != null ) {
            return activity.getToolbar();
        } else {
            return null;
        }
    }

    // endregion

    // region errors
    @Deprecated
    public <T> void handleServiceErrorLegacy(ServiceResult2<T> serviceResult, boolean finish, NotifyException notifyException) {
        // A null result and a detached fragment are both ignored without showing anything.
        if (serviceResult != null && getActivity() != null) {
            ((NotifyingHost)getActivity()).handleServiceError(serviceResult, finish, notifyException);
        }
    }

    /**
     * Shows the error through the given NotifyFactory instead of the host activity. requireView
     * throws IllegalStateException when there is no view, and serviceResult and its exception must
     * both be non-null. When navigate is true, the back stack is popped after the error is shown.
     */
    public <T> void showErrorWithNavigation(
            ServiceResult2<T> serviceResult,
            boolean navigate,
            NotifyException notifyException,
            NotifyFactory notifyFactory,
            NavController navController
    ) {
        notifyFactory.makeError(
                requireView(),
                serviceResult.getException(),
                notifyException,
                serviceResult.getException().getLocalizedMessage(),
                NotifyLength.Long.INSTANCE,
                NotifyType.Error.INSTANCE
        ).confirm();

        if (navigate ) {
            navController.popBackStack();
        }
    }


    @Deprecated
    public void showErrorMessageLegacy(String message, boolean finish, NotifyException notifyException) {
        // The third argument is passed as null to the host.
        if (getActivity() != null) {
            ((NotifyingHost)getActivity()).showErrorAndMaybeFinish(message, finish, null, notifyException);
        }
    }

    @Deprecated
    public <T> void showThrowableLegacy(Throwable throwable, boolean finish, NotifyException notifyException) {
        if (getActivity() != null) {
            ((NotifyingHost)getActivity()).handleThrowable(throwable, finish, notifyException);
        }
    }

    @Deprecated
    public void showErrorDetailsLegacy(String errorMessage, Throwable throwable, NotifyException notifyException) {
        if (getActivity() != null) {
            ((NotifyingHost)getActivity()).showErrorDetails(errorMessage, throwable, notifyException);
        }
    }
    // endregion

    // region lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here, since the entry point is looked up on its
        // application; injection comes after super.onCreate.
        EntryPoints.get(getActivity().getApplication(), LegacyFragmentInjector.class).inject(this);
        setHasOptionsMenu(true);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Cleared before the title is reapplied; onSaveInstanceState sets it again.
        isActive = false;
        // Reapplies a title set earlier, for example one set before the action bar existed.
        updateTitle();
        super.onResume();

        // log current view name
        FirebaseCrashlytics.getInstance().setCustomKey("current_view", this.getClass().getCanonicalName());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        isActive = true;

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    // endregion

    // region default hooks
    public boolean usesLoader() {
        return false;
    }
    // endregion

    public void hideLoaderAndData() {
        // Hides both frames with no animation.
        dataFrame.setVisibility(View.GONE);
        loaderFrame.setVisibility(View.GONE);
    }

    /**
     * Data shows at once and the loader is gone, then the 300 ms fade-out runs; its end listener
     * sets the same visibilities again.
     */
    public void showData() {
        dataFrame.setVisibility(View.VISIBLE);
        loaderFrame.setVisibility(View.GONE);
        hideLoaderAnimator.start();
    }

    /**
     * The loader becomes visible and fades in from alpha 0 to 1 over 300 ms while data is hidden.
     */
    public void showLoader() {
        loaderFrame.setVisibility(View.VISIBLE);
        dataFrame.setVisibility(View.GONE);
        showLoaderAnimator.start();
    }

    /**
     * Stores the title even if it cannot be applied yet; onResume retries.
     */
    protected void setTitleText(String title) {
        this.title = title;
        updateTitle();
    }

    protected void setTitleTextAlt(String title) {
        this.title = title;
        updateTitle();
    }

    /**
     * The view must contain loader_frame and data_frame; otherwise findViewById returns null and
     * the later show and hide calls throw.
     */
    public void setupLoaderViews(View view) {
        loaderFrame = view.findViewById(R.id.loader_frame);
        dataFrame = view.findViewById(R.id.data_frame);

        // Both animators animate the loader's alpha for LOADER_ANIMATION_DELAY, 300 ms.
        showLoaderAnimator = ObjectAnimator.ofFloat(loaderFrame, "alpha", 0.0F, 1.0F).setDuration(LOADER_ANIMATION_DELAY);
        hideLoaderAnimator = ObjectAnimator.ofFloat(loaderFrame, "alpha", 1.0F, 0.0F).setDuration(LOADER_ANIMATION_DELAY);

        // Once the fade-out ends, the loader is gone and data is visible whatever was set during
        // the fade.
        hideLoaderAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loaderFrame.setVisibility(View.GONE);
                dataFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    // region constants
    public final static long LOADER_ANIMATION_DELAY = 300;
    // endregion
}
