/*
 * Base activity that shows error notifications in a banner sliding down from the top, toggles an
 * offline banner from connectivity broadcasts, runs the logout flows and forwards launches to the
 * main screen with notification extras. initNotificationViews finds the banner views and builds
 * both animators, and showErrorDetails uses them unguarded, so it must run first. A shown
 * notification slides in, and its end starts the slide out after DISMISS_DELAY. The connectivity
 * receiver and the event bus subscription are held only between onStart and onStop. onPostResume
 * logs out once a logged-in session has timed out.
 */
package dk.lorbelio.p2p.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.BaseContextWrappingDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.errorviewer.ErrorViewerActivity;
import dk.lorbelio.p2p.feature.base.activity.LifecycleActivity;
import dk.lorbelio.p2p.feature.error.ErrorDetails;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.NetworkChecker;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import app.buildinfo.BuildEnvironmentChecker;
import error.handling.ErrorDetailsFactory;
import app.di2.TrackingEventsKt;
import event.bus.EventBusHolder;
import event.bus.ExceptionResult;
import timber.log.Timber;
import app.mvi.TrackingManager;

public class NotifyingActivity extends LifecycleActivity implements NotifyingHost {

    /**
     * Used by showErrorDetails to record each shown error.
     */
    @Inject protected TrackingManager trackingManager;
    /**
     * Read in initNotificationViews: only builds that are not release builds make the notification
     * tappable.
     */
    @Inject BuildEnvironmentChecker featureToggles;
    @Inject SessionState sessionStore;
    @Inject LanguageManager language;

    /**
     * Set by setSupportActionBar and returned by getToolbar, which LegacyFragment.findToolbar
     * reads; null until a toolbar is set.
     */
    private Toolbar toolbar;

    // dismissing notification
    private View notificationWrapper;
    private TextView notificationMessage;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Created once in getDelegate and returned on every later call.
     */
    private AppCompatDelegate appCompatDelegate;

    // handle dismissing touch event when the notification is animating.
    private boolean isHideAnimating;

    /**
     * The offline banner; while null, before initNotificationViews, the banner methods do nothing.
     */
    private View errorWrapper;

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Any other action is ignored; when connected the banner is hidden, otherwise shown.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkChecker.isConnected(context)) {
                    hideErrorBanner();
                } else {
                    showErrorBanner();
                }
            }
        }
    };

    @Override
    public void setSupportActionBar(final Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    // region main flow
    private void openMainActivity(boolean isAnimated) {
        Intent intent = new Intent();
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);

        Intent mIntent = getIntent();

        // Notification extras from the intent that started this activity are copied across; the
        // level is copied only together with the message ID, as null if the incoming intent lacks
        // it.
        if (mIntent.hasExtra("NOTIFICATION_MESSAGE_ID")) {
            intent.putExtra("NOTIFICATION_MESSAGE_ID", mIntent.getStringExtra("NOTIFICATION_MESSAGE_ID"));
            intent.putExtra("NOTIFICATION_MESSAGE_LEVEL", mIntent.getStringExtra("NOTIFICATION_MESSAGE_LEVEL"));
        }

        if (mIntent.hasExtra("NOTIFICATION_MESSAGE_URL")) {
            intent.putExtra("NOTIFICATION_MESSAGE_URL", mIntent.getStringExtra("NOTIFICATION_MESSAGE_URL"));
        }

        if (mIntent.hasExtra("notification_action_type")) {
            intent.putExtra("notification_action_type", mIntent.getStringExtra("notification_action_type"));
        }

        if (mIntent.hasExtra("token_id")) {
            intent.putExtra("token_id", mIntent.getStringExtra("token_id"));
        }

        if (mIntent.hasExtra("NOTIFICATION_DEEP_LINK")) {
            intent.putExtra("NOTIFICATION_DEEP_LINK", mIntent.getStringExtra("NOTIFICATION_DEEP_LINK"));
        }

        // A data URI is not put on the new intent but parked in DeepLinkHandler.
        if (mIntent.getData() != null) {
            DeepLinkHandler.getInstance().setUri(mIntent.getData());
        }

        startActivity(intent);

        // Only the animated variant overrides the transition: the incoming screen uses hold while
        // this one fades out.
        if (isAnimated) {
            overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }

    public void openMainActivityAnimated() {
        openMainActivity(true);
    }

    public void openMainActivityNoAnimation() {
        openMainActivity(false);
    }
    // endregion

    // region service errors
    public void showErrorMessage(String message, boolean finish, NotifyException notifyException) {
        showErrorAndMaybeFinish(message, finish, null, notifyException);
    }
    // endregion

    // region dismiss notification
    public void dismissNotification() {
        // check in case dismiss is called, before showing notification.
        if (notificationWrapper != null && notificationWrapper.getVisibility() == View.VISIBLE) {
            // The show listener leaves hideAnimator with DISMISS_DELAY as its start delay, so the
            // delay is reset to 0 to hide at once.
            showAnimator.cancel();
            hideAnimator.setStartDelay(0L);
            hideAnimator.start();
        }
    }

    public void initNotificationViews() {
        // Must run after the content view holding these ids is set; findViewById returns null
        // otherwise.
        notificationMessage = (TextView) findViewById(R.id.notification_message);
        notificationWrapper = findViewById(R.id.notification_wrapper);
        errorWrapper = findViewById(R.id.notification_error_wrapper);

        if (!featureToggles.isReleaseBuild()) {
            notificationWrapper.setOnClickListener(this::onNotificationClicked);
        }

        // The banner moves between -100 dp, off the top, and 0 over 500 ms in each direction.
        showAnimator = ObjectAnimator.ofFloat(notificationWrapper, "translationY", DateAmountFormatter.dpToPx(-100.0F), 0.0F).setDuration(500L);
        hideAnimator = ObjectAnimator.ofFloat(notificationWrapper, "translationY", 0.0F, DateAmountFormatter.dpToPx(-100.0F)).setDuration(500L);

        // After sliding in, the banner slides out after DISMISS_DELAY: 0.5 s in, 5 s shown and 0.5
        // s out, about 6 s in all.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideAnimator.setStartDelay(DISMISS_DELAY);
                hideAnimator.start();
            }
        });

        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While set, dispatchTouchEvent does not dismiss the banner again as it leaves.
                isHideAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notificationWrapper.clearAnimation();
                notificationWrapper.setVisibility(View.GONE);
                isHideAnimating = false;

                // Releases one permit at the end of each hide; showErrorDetails drains the permits
                // when a notification is shown.
                if (BaseApplication.getInstance().getSemaphore() != null) {
                    BaseApplication.getInstance().getSemaphore().release();
                }
            }
        });
    }
    // endregion

    private void onNotificationClicked(View v) {
        startActivity(ErrorViewerActivity.Companion.createIntent(this));
    }

    // region Logout
    public void logOut() {
        // logOut, logOutWithMessage and logOutWithExtras all end in performLogOut with
        // navToOpening true.
        logOutWithExtras(null, false, null);
    }

    public void logOutWithMessage(String message) {
        logOutWithExtras(message, false, null);
    }

    public void logOutWithExtras(String message, boolean navToWelcome, Bundle extras) {
        performLogOut(message, navToWelcome, extras, true);
    }

    /**
     * Clears the user session, pending action requests, the active backend's session and, outside
     * the login screen, the pending deep link. It then either stays and shows the message or opens
     * the login screen and finishes.
     */
    public void performLogOut(String message, boolean navToWelcome, Bundle extras, boolean navToOpening) {
        Timber.d("logOut");

        BaseApplication.getInstance().logoutUser();
        BaseApplication.getInstance().cancelActionRequests();
        // The login screen keeps a link that waits for the login: a session error there (a call sent
        // before the login) ends no session of the user's.
        if (!(this instanceof LoginActivity)) {
            DeepLinkHandler.getInstance().reset();
        }
        clearSessionData();

        // Stays when navToOpening is false, or on the login screen unless navToWelcome is set. For
        // example, logOut stays on LoginActivity and opens login elsewhere, logOutAndFinish(true)
        // on LoginActivity opens a new login screen, and logOutSilently stays everywhere.
        if (((this instanceof LoginActivity) && !navToWelcome) || !navToOpening) {
            // stay here
            if (!TextUtils.isEmpty(message)) {
                showErrorDetails(message, null, new NotifyException());
            }
        } else {
            // The session is already cleared by now; a finishing activity only skips the
            // navigation.
            if (isFinishing()) {
                return;
            }

            BaseApplication.getInstance().setResumed(true);

            Intent intent = new Intent(this, BaseApplication.getInstance().getLoginActivityClass());

            // Bundle.getString yields null for a missing key, so absent extras are put as null
            // values.
            if (extras != null) {
                intent.putExtra("NOTIFICATION_MESSAGE_ID", extras.getString("NOTIFICATION_MESSAGE_ID"));
                intent.putExtra("NOTIFICATION_MESSAGE_LEVEL", extras.getString("NOTIFICATION_MESSAGE_LEVEL"));
                intent.putExtra("NOTIFICATION_MESSAGE_URL", extras.getString("NOTIFICATION_MESSAGE_URL"));
                intent.putExtra("notification_action_type", extras.getString("notification_action_type"));
                intent.putExtra("NOTIFICATION_DEEP_LINK", extras.getString("NOTIFICATION_DEEP_LINK"));
                intent.putExtra("token_id", extras.getString("token_id"));
            }

            // setFlags replaces any earlier flags; IS_TIMEOUT is set to true on this path whatever
            // the cause of the logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IS_TIMEOUT", true);

            startActivity(intent);
            finish();
        }
    }

    private void clearSessionData() {
        BaseApplication.getInstance()
                .getActiveBackend()
                .logout();
    }

    /**
     * shouldFinish is passed as navToWelcome, so it only changes what happens on the login screen;
     * other activities open login whatever its value.
     */
    public void logOutAndFinish(boolean shouldFinish) {
        logOutWithExtras(null, shouldFinish, null);
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        Context context = super.createConfigurationContext(overrideConfiguration);

        // Each configuration context is passed through wrapContext of the LanguageManager held by
        // the application's injection component, not the injected language field.
        return BaseApplication.getInstance().getInjectionComponent().getLanguageManager().wrapContext(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a touch dismisses the notification unless it is already animating out or settings is shown
        if (!isHideAnimating) {
            // The notification is dismissed only when a fragment sits in content_frame and it is
            // not a SettingsFragment; the event is passed on in every case.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

            if (fragment != null && !(fragment instanceof SettingsFragment)) {
                dismissNotification();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void logOutSilently() {
        // With navToOpening false, every activity stays in place, and the null message shows
        // nothing.
        performLogOut(null, true, null, false);
    }

    public void logOutOnTimeout() {
        // Unlike performLogOut, this neither cancels action requests nor checks isFinishing, and
        // it always opens the login screen.
        BaseApplication.getInstance().logoutUser();
        clearSessionData();

        Intent intent = new Intent(this, BaseApplication.getInstance().getLoginActivityClass());
        intent.putExtra("IS_TIMEOUT", true);

        // A pending deep link moves onto the login intent with IS_CUSTOM_URL and is then cleared,
        // so it is handed over once.
        if (DeepLinkHandler.getInstance().hasUri()) {
            intent.putExtra("IS_CUSTOM_URL", true);
            DeepLinkHandler.getInstance().applyToIntent(intent);
            DeepLinkHandler.getInstance().reset();
        }

        startActivity(intent);

        finish();
    }
    // endregion

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those in the logout paths, fades this activity out with no enter
        // animation.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    public void showErrorDetails(String message, Throwable throwable, NotifyException notifyException) {
        // The banner shows the user message built here, not the raw message passed in.
        ErrorDetails errorDetails = ErrorDetailsFactory.createErrorDetails(getApplicationContext(), message, throwable, notifyException);

        TrackingEventsKt.trackError(trackingManager, errorDetails);

        if (BaseApplication.getInstance().getSemaphore() != null) {
            BaseApplication.getInstance().getSemaphore().drainPermits();
        }

        // Cancelling a running hide lets a new error replace a leaving banner; the show animation
        // then schedules its own hide.
        hideAnimator.cancel();
        notificationWrapper.setVisibility(View.VISIBLE);
        notificationMessage.setText(errorDetails.getUserMessage());
        showAnimator.start();
    }

    public void showErrorResource(int resource, NotifyException notifyException) {
        // Goes through onPaymentSubmitted, so a subclass that overrides that method also changes
        // this path.
        final String message = getResources().getString(resource);
        onPaymentSubmitted(message, notifyException);
    }

    public void onEvent(ExceptionResult result) {
        // Delivered only while registered on the bus. Every result logs out: a retryable
        // DbBackendException shows its message, and any other throwable logs out without one.
        Timber.e(result.getThrowable(), "Force logout");

        if (result.getThrowable() instanceof DbBackendException && ((DbBackendException) result.getThrowable()).isRetryable()) {
            logOutWithMessage(result.getThrowable().getLocalizedMessage());
        } else {
            logOut();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the last active time on every pause; the keyboard is hidden as well.
        BaseApplication.getInstance()
                .updateLastActiveTime();
        KeyboardUtils.hideKeyboardInActivity(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Checked after every resume, so returning to any of these activities after a timeout
        // leads to the login screen.
        Boolean isLoggedIn = BaseApplication.getInstance()
                .isLoggedIn();
        boolean isTimedOut = BaseApplication.getInstance()
                .isTimedOut();

        Timber.d("isLoggedIn=%s", isLoggedIn);
        Timber.d("isTimedOut=%s", isTimedOut);

        // Logs out only when both logged in and timed out.
        if (isLoggedIn && isTimedOut) {
            logOutOnTimeout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start and removed on every stop, so broadcasts and bus events reach
        // only a started activity.
        registerConnectivityReceiver();

        EventBusHolder.getEventBus().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();

        unregisterConnectivityReceiver();

        EventBusHolder.getEventBus().unregister(this);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // The wrapping delegate is built once and reused, so every caller gets the same delegate
        // instance.
        if (appCompatDelegate != null) {
            return appCompatDelegate;
        }
        appCompatDelegate = new BaseContextWrappingDelegate(super.getDelegate());
        return appCompatDelegate;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // In the Android Activity, plain startActivity calls also reach this method with request
        // code -1 and get this transition; a later overridePendingTransition, as in
        // openMainActivity, replaces it.
        overridePendingTransition(R.anim.fade_in, R.anim.hold_long);
    }

    public void onPaymentSubmitted(String message, NotifyException notifyException) {
        showErrorDetails(message, null, notifyException);
    }

    /**
     * In milliseconds: how long a notification stays fully shown before it slides out.
     */
    private static final int DISMISS_DELAY = 5000;

    // region Error banner
    private void showErrorBanner() {
        View view = errorWrapper;

        if (view != null) {
            // Both banner methods change visibility only when it differs from the target state.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideErrorBanner() {
        View view = errorWrapper;

        if (view != null) {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void unregisterConnectivityReceiver() {
        try {
            // This keeps onStop from failing when the receiver is not registered.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // thrown if the receiver was not registered
        }
    }
    // endregion
}
