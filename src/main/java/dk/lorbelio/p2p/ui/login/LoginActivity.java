/*
 * Runs the login entry screen. onCreate decides whether this instance should run at all, records
 * deep links, builds the login navigation graph with either the simple introduction or the login
 * fragment as start, and logs out any user session. Child activities for onboarding, identity
 * checks and regaining access start with fixed request codes, and onActivityResult maps each
 * request and result code to showLogin, navigateToStart, navigateToHome or an error snackbar.
 * showLogin fetches toggles first, and only when asked to handle deep links does checkSecurity run
 * after the fetch ends. NFC reader mode runs from onResume to onPause.
 */
package dk.lorbelio.p2p.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.action.AppAction;
import app.action.SecurityAction;
import app.buildinfo.BuildEnvironmentChecker;
import app.di2.TrackingEventsKt;
import app.features.FeatureFlags;
import app.features.ToggleSettings;
import app.mvi.TrackingManager;

import kotlin.Unit;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ContextInitializer;
import dk.lorbelio.p2p.IntroNavigation;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.base.NfcHceHelper;
import dk.lorbelio.p2p.feature.error.ErrorDetails;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;
import dk.lorbelio.p2p.feature.notify.NotificationHandle;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.SmsOtpUtilsKt;
import dk.lorbelio.p2p.helper.TestEnvironment;
import dk.lorbelio.p2p.push.PushMessagingRegistration;
import dk.lorbelio.p2p.security.SafetyNetChecker;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

import timber.log.Timber;
import ui2.UpgradeDialogs;

public class LoginActivity extends LoginBaseActivity implements LoginCallback, LoginIntroductionCallback {

    /**
     * Set when onboarding (request 1337) returns RESULT_OK; onCreate reads it when choosing
     * between introduction and login.
     */
    private boolean loginCompleted = false;
    /**
     * Holds the indefinite error snackbar shown for EXTRA_LOGIN_MESSAGE in onCreate.
     */
    private NotificationHandle activeSnackbar;
    /**
     * The collaborators below are dereferenced from onCreate onward, for example notifier, and
     * toggleService through fetchToggles, so they must be assigned before onCreate runs.
     */
    FeatureFlags features;
    TrackingManager tracker;
    BuildEnvironmentChecker buildEnvironmentChecker;
    PaySourceRepositoryContract appDataCleaner;
    UserAvatarSource avatarUser;
    CustomerService backendService;
    ToggleSettings toggleSettings;
    NotifyFactory notifier;
    ToggleService toggleService;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs only on a fresh start, not when the activity is recreated from saved state, so
        // initialization is not repeated.
        if (savedInstanceState == null) {
            ContextInitializer.initialize(this);
            BaseApplication.getInstance().getBackendClient().initialize();
        }

        boolean isTimeout = getIntent().getBooleanExtra("IS_TIMEOUT", false);
        boolean isCustomUrl = getIntent().getBooleanExtra("IS_CUSTOM_URL", false);
        boolean isSingleDeviceFlow = getIntent().getBooleanExtra("IS_SINGLE_DEVICE_FLOW", false);
        boolean isLoggingInFromActionRequest = DeepLinkHandler.getInstance().isActionRequest();
        boolean isGettingUserSession = getIntent().getBooleanExtra("EXTRA_GET_LOGIN_RESULT", false);
        String loginExtraMessage = getIntent().getStringExtra("EXTRA_LOGIN_MESSAGE");

        // The link is tracked and stored in the DeepLinkHandler singleton before the exit checks,
        // so an instance that finishes at once still hands its link on.
        if (hasDeepLinkData()) {
            DeepLinkHandler dh = DeepLinkHandler.getInstance();
            Uri uriData = getIntent().getData();
            trackDeepLink(uriData.toString());
            dh.setUri(uriData);
            dh.setSingleDeviceFlow(isSingleDeviceFlow);
        }

        // A deep link reaching a non-root instance without IS_CUSTOM_URL finishes it, leaving the
        // stored link for the existing task. Other non-root instances finish unless at least one
        // of timeout, custom URL, action request or session-result applies. Example: a non-root
        // instance with no data but IS_TIMEOUT set goes on to show login.
        if (hasDeepLinkData() && !isTaskRoot() && !isCustomUrl) {
            finish();
            return;
        } else if (!isTaskRoot() && !isTimeout && !isCustomUrl && !isLoggingInFromActionRequest && !isGettingUserSession) {
            DeepLinkHandler.getInstance().reset();
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Only a caller waiting for a session result gets the screen above the lock screen;
        // dismissing the keyguard applies to every instance that gets this far.
        if (isGettingUserSession) { // show above the lock screen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);

        NavInflater navInflater = navController.getNavInflater();
        NavGraph navGraph = navInflater.inflate(R.navigation.login_navigation);

        // The introduction is shown while the app is unconfirmed. The login path fetches toggles
        // with false, so the security check does not follow this fetch.
        boolean showIntroduction = !AppPreferences.getInstance().isAppConfirmed() && !loginCompleted;
        if (showIntroduction) {
            navGraph.setStartDestination(R.id.loginSimpleIntroductionFragment);
        } else {
            fetchToggles(false);
            navGraph.setStartDestination(R.id.loginFragment);
        }

        // The start destination is chosen on the inflated graph before it is installed, so
        // navigation starts on the chosen screen.
        navController.setGraph(navGraph);
        setupToolbar();

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary));

        setupWindow();

        // Every instance that gets this far ends any user session, so login always starts signed
        // out.
        BaseApplication.getInstance().logoutUser();

        // An unconfirmed app clears the stored phone number and, outside test environments, starts
        // SMS retrieval. A confirmed app with a non-empty login message shows it as an indefinite
        // error snackbar.
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            AppPreferences.getInstance().setPhoneNumber(null);
            if (!TestEnvironment.isTestEnvironment())
                SmsOtpUtilsKt.startSmsRetrieval(this);
        } else if (loginExtraMessage != null && !loginExtraMessage.isEmpty()) {
            NotificationHandle snackBar = notifier.makeError(findViewById(R.id.navHostFragment), null, new NotifyException(), loginExtraMessage, NotifyLength.Indefinite.INSTANCE, NotifyType.Error.INSTANCE);
            snackBar.confirm();
            activeSnackbar = snackBar;
        }
    }

    /**
     * The PIN and phone fields use the app's own keyboard, so the system keyboard stays hidden
     * from the start, as it does on every resume.
     */
    private void setupWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Reads the current intent, so after onNewIntent it reflects the newest one.
     */
    private boolean hasDeepLinkData() {
        return getIntent().getData() != null;
    }

    @SuppressLint("CheckResult")
    private void subscribeToBackend() {
        backendService.observeAppVersion()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoginActivity::acceptStatus,
                        this::handleDbError
                );
    }

    private static void acceptStatus(ServiceResult2 status) {

    }

    private void handleDbError(Throwable throwable) {
        Timber.d(throwable);

        // Every error is logged. Only a DbBackendException whose reason equals "04" with code 24
        // shows the outdated-app dialog; the null check on the reason comes first.
        if (throwable instanceof DbBackendException) {
            DbBackendException err = (DbBackendException) throwable;
            if (err.getReason() != null && err.getReason().equals("04") && err.getCode() == 24)
                UpgradeDialogs.showAppVersionOldDialogForActivity(this, false);
        }
    }

    private static void logToggleFetchError(Throwable throwable) {
        Timber.d(new Exception("Failed to fetch combined mainframe and Intrepid toggles.", throwable));
    }

    /**
     * The flag is the one fetchToggles received, not the fetch outcome. Because it runs from
     * doFinally, checkSecurity follows a successful or a failed fetch alike when showLogin(true)
     * asked for it.
     */
    private void continueIfSuccess(boolean success) {
        if (success) {
            checkSecurity();
        }
    }

    /**
     * Returns Unit because it is passed as the Kotlin error callback for opening the app market.
     */
    private Unit showErrorDialog(Exception err) {
        NotificationHandle dialog = notifier.makeError(findViewById(R.id.wActivityLogin), err, new NotifyException(), err.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE);
        dialog.confirm();
        return Unit.INSTANCE;

    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private static void updateToolbarForDestination(Toolbar toolbar, NavController navController, NavDestination destination, Bundle bundle) {
        // The login and introduction screens get no back icon and the untitled background; every
        // other destination gets a back arrow and the rounded titled background.
        switch (destination.getId()) {
            case R.id.loginFragment:
            case R.id.loginSimpleIntroductionFragment:
                toolbar.setNavigationIcon(null);
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_no_title);
                break;
            default:
                toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_title_rounded);
                break;
        }
    }

    public void navigateToStart() {
        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        navController.navigate(IntroNavigation.Companion.toSimpleIntroduction());
    }

    @Override
    public void onContinue() {
        // The result comes back as request 1337 in onActivityResult.
        Intent intent = OnboardingActivity.Companion.createIntent(this);
        startActivityForResult(intent, 1337);
    }

    @Override
    public void onFinish() {
        boolean shouldGetSessionToken = getIntent().getBooleanExtra("EXTRA_GET_LOGIN_RESULT", false);

        // A caller that asked for the login result gets RESULT_OK. Otherwise the activity goes to
        // home or to the main screen, depending on the feature flag, then finishes.
        if (shouldGetSessionToken) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (features.isHomeActivityEnabled()) {
                navigateToHome();
            } else {
                openMainActivityAnimated();
            }
            finish();
        }
    }

    /**
     * The log in of a fresh install starts as on a new device: the phone number and the ID number
     * (GeneralBeginningActivity), whose result says how the login goes on (handleNotifyResult).
     * The username login is the login screen, which asks for the phone number itself while the app
     * is not confirmed.
     */
    @Override
    public void openLogin() {
        onCancel();
    }

    @Override
    public void openUsernameLogin(boolean showInvalidState) {
        // The showInvalidState argument is not used; login is shown without deep link handling.
        showLogin(false);
    }

    @Override
    public void onCancel() {
        Intent onboardingIntent = GeneralBeginningActivity.Companion.createIntent(this);
        // Its result is routed to handleNotifyResult.
        startActivityForResult(onboardingIntent, 3343);
    }

    public boolean isPinBlocked() {
        // False when there is no intent or the extra is absent.
        return getIntent() != null && getIntent().getBooleanExtra("IS_PIN_BLOCKED", false);
    }

    public void restartActivity() {
        // Clears user data and logs out before relaunching the same intent; finishing first lets
        // the new instance replace this one.
        onFailure();
        Intent activityIntent = getIntent();
        finish();
        startActivity(activityIntent);
    }

    @Override
    public void showLogin(boolean shouldHandleDeeplinks) {
        fetchToggles(shouldHandleDeeplinks);
        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        // Without deep link handling, any loginFragment entry and everything above it is popped
        // first, so the global action leaves a single login screen. With handling, the existing
        // back stack stays and another login screen is pushed.
        if (!shouldHandleDeeplinks) {
            navController.popBackStack(R.id.loginFragment, true);
        }
        navController.navigate(R.id.action_global_loginFragment);
    }

    @Override
    public void onDismiss() {
        // Request 41531: RESULT_OK goes home; any other result returns to login.
        Intent nemIdIntent = RaiseIdLevelActivity.Companion.createIntent(this, RaiseIdLevelActivity.IdLevelType.NemId.INSTANCE);
        startActivityForResult(nemIdIntent, 41531);
    }

    @Override
    public void onFailure() {
        avatarUser.clear();
        appDataCleaner.clearCache();
        logout();
        reportSession();
        PushMessagingRegistration.INSTANCE.deletePushToken();
    }

    private void reportSession() {
        // Tracks the country and language codes from RegionConfig.
        TrackingEventsKt.trackLocale(tracker, RegionConfig.getInstance().getSgCountryCode(), RegionConfig.getInstance().getLanguageCode());
    }

    protected void onResume() {
        super.onResume();
        handleMessage();

        // The system keyboard is hidden again on every resume, since returning child activities
        // can leave it open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardUtils.hideKeyboardInActivity(this);

        if (!TestEnvironment.isTestEnvironment()) {
            checkPlayServices();
        }

        // The link is stored again on each resume, which also picks up a link delivered through
        // onNewIntent.
        if (hasDeepLinkData()) {
            Uri uriData = getIntent().getData();
            DeepLinkHandler.getInstance().setUri(uriData);
        }

        // Paired with stopReaderMode in onPause.
        NfcHceHelper.startReaderMode(this);
    }

    private void handleMessage() {
        String errorMessage = getIntent().getStringExtra("ERROR_MESSAGE");
        if (!TextUtils.isEmpty(errorMessage)) {
            // The extra is cleared so the message shows once, not again on later resumes.
            getIntent().putExtra("ERROR_MESSAGE", (String) null);
            NotificationHandle snackBar = this.notifier.makeError(findViewById(R.id.wActivityLogin),
                    null,
                    new NotifyException(),
                    errorMessage,
                    NotifyLength.Short.INSTANCE,
                    NotifyType.Error.INSTANCE);
            snackBar.confirm();
        }
    }

    private void trackDeepLink(String uri) {
        Uri uriParsed = Uri.parse(uri);
        // The tracked event carries the raw link and its query parameters as a sorted string.
        AppAction.InitiateUsingLink initiateAction = new AppAction.InitiateUsingLink(uri, AppAction.LinkSource.InApp, AppAction.AppSource.InApp.INSTANCE, UriKt.toSortedQueryString(uriParsed));
        tracker.track(initiateAction);
    }

    private void checkSecurity() {
        if (!this.buildEnvironmentChecker.isDebugBuild()) { // Skipped on debug builds
            // Passes the availability feature flag into attestation.
            SafetyNetChecker.attestDevice(this, this.tracker, SecurityAction.StartedFrom.StartedFromStore.INSTANCE, this.features.isAndroidAvailabilityEnabled());
        }
    }

    private void navigateToHome() {
        // The user session is enabled before the next screen starts. CLEAR_TOP removes activities
        // above an existing instance of the target.
        BaseApplication.getInstance().enableUserSession();

        Intent startIntent = new Intent();
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (features.isHomeActivityEnabled()) {
            startIntent.setClass(this, HomeActivity.class);
        } else {
            startIntent.setClass(this, MainActivity.class);
        }
        startActivity(startIntent);
        overridePendingTransition(R.anim.hold, R.anim.back_out);
        finish();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        // With no toolbar in the layout, navigation and the back arrow are not wired.
        if (toolbar != null) {
            NavigationUI.setupWithNavController(toolbar, navController);
            this.setSupportActionBar(toolbar);
            toolbar.setNavigationContentDescription(R.string.back);
            // The back arrow goes through onBackPressed, so it also respects the loader guard
            // there.
            toolbar.setNavigationOnClickListener(view -> this.onNavigationClicked(view));
            navController.addOnDestinationChangedListener((controller, destination, arguments) -> updateToolbarForDestination(toolbar, controller, destination, arguments));
        }
    }

    /**
     * Toggles are requested for the country code resource and the stored phone number. The
     * subscription ends at DESTROY, errors are only logged, and doFinally hands the flag to
     * continueIfSuccess after success or error.
     */
    private void fetchToggles(boolean continueToLoginFragment) {
        final LoginActivity self = this;
        ToggleService service = this.toggleService;
        String tag = getString(R.string.sg_country_code);
        String value = AppPreferences.getInstance().getPhoneNumber();
        service.updateToggle(tag, value)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(LoginActivity::logToggleFetchError)
                .doFinally(() -> self.continueIfSuccess(continueToLoginFragment))
                .subscribe();
    }

    public void onBackPressed() {
        Fragment current = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        // Back is ignored while the current legacy fragment reports it uses a loader.
        if (current instanceof LegacyFragment && ((LegacyFragment) current).usesLoader()) {
            return;
        }
        super.onBackPressed();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1337) {
            // Onboarding results: OK marks login completed; cancel returns to the introduction;
            // 1100 goes home; 341102 starts onboarding again; 102 shows the introduction and then
            // login with deep link handling. 1301 shows the error details; 101, 1200, 1300 and any
            // other code show plain login.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    loginCompleted = true;
                    break;
                case Activity.RESULT_CANCELED:
                    navigateToStart();
                    break;
                case 101:
                    showLogin(false);
                    break;
                case 102:
                    navigateToStart();
                    showLogin(true);
                    break;
                case 1100:
                    navigateToHome();
                    break;
                case 1200:
                    showLogin(false);
                    break;
                case 341102:
                    onContinue();
                    break;
                case 1300:
                    showLogin(false);
                    break;
                case 1301:
                    // Result 1301 requires a data intent carrying KEY_ERROR_DETAILS_EXTRA.
                    Parcelable errorDetailsParcelable = data.getParcelableExtra("KEY_ERROR_DETAILS_EXTRA");
                    ErrorDetails errorDetails = (ErrorDetails) errorDetailsParcelable;
                    showErrorDetails(errorDetails);
                    break;
                default:
                    showLogin(false);
                    break;
            }
        } else if (requestCode == 47147) {
            // Either result refocuses the passcode; this throws if the current screen is not a
            // LoginFragment.
            if (resultCode == Activity.RESULT_OK) {
                clearPinInFragment();
            } else {
                clearPinInFragment();
            }
        } else if (requestCode == 341) {
            // Regain access: 101 shows login and 341102 restarts onboarding; other results leave
            // the screen as it is.
            if (resultCode == 101) {
                showLogin(false);
            } else if (resultCode == 341102) {
                onContinue();
            }
        } else if (requestCode == 41531) {
            if (resultCode == RESULT_OK) {
                navigateToHome();
            } else {
                showLogin(false);
            }
        } else if (requestCode == 610) {
            showLogin(false);
        } else if (requestCode == 4351) {
            // The app market is opened and this activity finishes whatever happens; opening
            // failures are shown through showErrorDialog.
            UpgradeDialogs.tryOpenAppMarket(this, (e) -> this.showErrorDialog(e));
            finish();
        } else if (requestCode == 1047) {
            // 10473 goes home and 10474 shows the service error from the data intent, which must
            // then be present, followed by login; every other code shows login.
            switch (resultCode) {
                case 10471:
                case 10472:
                    showLogin(false);
                    break;
                case 10473:
                    navigateToHome();
                    break;
                case 10474:
                    Parcelable serviceErrorParcelable = data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
                    ServiceError serviceError = (ServiceError) serviceErrorParcelable;
                    showServiceError(serviceError);
                    break;
                default:
                    showLogin(false);
                    break;
            }
        } else if (requestCode == 1551) {
            // 15514 and 15516 show the service error from the data intent and then login; every
            // other code shows login.
            switch (resultCode) {
                case 15511:
                case 15512:
                case 15513:
                    showLogin(false);
                    break;
                case 15514:
                case 15516:
                    Parcelable serviceErrorParcelable = data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
                    ServiceError serviceError = (ServiceError) serviceErrorParcelable;
                    showServiceError(serviceError);
                    break;
                default:
                    showLogin(false);
                    break;
            }
        } else if (requestCode == 3343) {
            handleNotifyResult(resultCode, data);
        }
    }

    private void handleNotifyResult(int resultCode, Intent data) {
        // The flow the phone number and ID number lead to: 1000 a new user signs up, 1100 a user
        // of another number regains access, 1200 and 1300 the number's owner logs in on this
        // device; 1400 carries an error message. Other codes are ignored.
        switch (resultCode) {
            case 1000:
                onContinue();
                break;
            case 1100:
                startActivityForResult(RegainAccessActivity.Companion.createIntent(this), 341);
                break;
            case 1200:
            case 1300:
                showLogin(false);
                break;
            case 1400:
                // Code 1400 requires a data intent; the message becomes the details of an error
                // snackbar.
                String errorMessage = data.getStringExtra("KEY_ERROR_MESSAGE");
                NotificationHandle snackBar = notifier.makeErrorDetails(findViewById(R.id.navHostFragment), new ErrorDetails(errorMessage, "", null), NotifyLength.Long.INSTANCE, NotifyType.Error.INSTANCE);
                snackBar.confirm();
                break;
        }
    }

    /**
     * Shows the error, then returns to login without deep link handling.
     */
    private void showServiceError(ServiceError serviceError) {
        NotificationHandle snackBar = this.notifier.makeServiceError(findViewById(R.id.navHostFragment), serviceError, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE);
        snackBar.confirm();
        this.showLogin(false);
    }

    /**
     * Throws IllegalStateException when the current navigation fragment is anything but a
     * LoginFragment.
     */
    private void clearPinInFragment() {
        Fragment currentFragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        if (currentFragment instanceof LoginFragment) {
            ((LoginFragment) currentFragment).focusPasscodeAndFingerprint();
        } else {
            throw new IllegalStateException("Unable to invoke clearPinInCurrentFragment() for fragment " + currentFragment.getClass().getSimpleName());
        }
    }

    private void showErrorDetails(ErrorDetails errorDetails) {
        NotificationHandle snackBar = this.notifier.makeErrorDetails(findViewById(R.id.navHostFragment),
                errorDetails,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE);

        snackBar.confirm();
        this.showLogin(false);
    }

    /**
     * When Play services are not available, the platform error dialog appears with request code
     * 200. Any exception is swallowed so the check never stops a resume.
     */
    private void checkPlayServices() {
        try {
            Context c = getApplicationContext();
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(c);
            if (result != ConnectionResult.SUCCESS) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, this, 200);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    protected void onNewIntent(Intent intent) {
        // Replaces the intent first, so hasDeepLinkData and later onResume read the new link.
        setIntent(intent);
        if (hasDeepLinkData()) {
            trackDeepLink(intent.getData().toString());
        }
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        NfcHceHelper.stopReaderMode(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The backend subscription starts unless the application is flagged as resumed. In that
        // case the flag is cleared, so only one resume is skipped.
        if (!(BaseApplication.getInstance().isResumed())) {
            subscribeToBackend();
        } else {
            BaseApplication.getInstance().setResumed(false);
        }
        Fragment fragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        if (!(fragment instanceof LoginFragment)) {
            if (fragment instanceof LoginSimpleIntroductionFragment) {
                boolean resetFragment = true;
            }
        }
    }
}
