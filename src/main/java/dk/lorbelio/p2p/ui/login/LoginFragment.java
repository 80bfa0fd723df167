/*
 * Runs the login screen in one of two modes, chosen by the confirmed-app preference. A confirmed
 * user enters only a passcode or uses the fingerprint. An unconfirmed user enters a phone number
 * and passcode, then a one-time code on the next page of an input flipper. Keyboard, text and
 * passcode listeners funnel into submitPasscodeLogin, which calls the view model; results come
 * back through the onXxx overrides, handleLoginEvent and the LiveData observers set in
 * initViewModel, which update preferences and application session state and open dialogs,
 * activities or navigation. Launched activities and prompt dialogs report back through
 * onActivityResult by request code.
 */
package dk.lorbelio.p2p.ui.login;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import javax.inject.Inject;

import app.action.AppAction;
import app.action.LoginAction;
import app.action.PickerEvent;
import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import auth.AuthenticationContext;

import kotlin.Unit;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.databinding.LoginBinding;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayKt;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt2;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.FingerprintHelper;
import dk.lorbelio.p2p.helper.FingerprintLoginHelper;
import dk.lorbelio.p2p.helper.LogInFailureDialogs;
import dk.lorbelio.p2p.helper.MenuItemHelper;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.StringUtils;
import dk.lorbelio.p2p.helper.TestEnvironment;
import dk.lorbelio.p2p.helper.imageloader.TimestampCache;
import dk.lorbelio.p2p.service.backend.BackendEnvironments;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.service.model.GetNameWrapper;
import dk.lorbelio.p2p.service.model.PaymentWrapper;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceErrorKt;
import dk.lorbelio.p2p.service.model.login.LoginResponse;
import dk.lorbelio.p2p.ui.LoginNavigator;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel.LoginErrorState;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel.LoginEvent;
import dk.lorbelio.p2p.ui.scan.ScanAndPayTestActivity;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.security.DeviceIdStore;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.fingerprint.FingerprintAnimationView;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import alias.AliasTypeResolver;

import timber.log.Timber;

import ui2.UpgradeDialogs;

/**
 * The host activity must implement LoginCallback, which onAttach checks. Several paths also cast
 * the host to LoginActivity, so other hosts get only partial behaviour or a ClassCastException.
 */
public class LoginFragment extends BaseLoginFragment<LoginBinding, LoginViewModel>
        implements FingerprintLoginHelper.FingerprintListener {
    public static final String CLASS_TAG = LoginFragment.class.getName();

    @Inject
    UserAvatarSource userAvatarProvider;
    @Inject
    FeatureFlags features;
    /**
     * Tells release, debug and sprint builds apart; this gates the scanner menu item, the server
     * selector, the storage permission request and the auto-typed passcode.
     */
    @Inject
    BuildEnvironmentChecker environmentConfig;

    @Inject
    TrackingManager analytics;
    @Inject
    NotifyFactory notificationHandler;

    /**
     * Root of the inflated layout, kept by bindViews; setupServerSelector and the delayed
     * permission request look views up or post work on it.
     */
    private View rootView;
    private CustomKeyboardView keyboardView;
    private EditText phoneEditText;
    private PasscodeView passcodeView;
    private FingerprintAnimationView fingerprintView;
    /**
     * Created only in onViewCreated when fingerprint hardware is available and the user enabled
     * it; otherwise it stays null, so callers check it before use.
     */
    private FingerprintLoginHelper fingerprintLoginHelper;
    private TextView phoneTextView;
    private EditText phoneCodeEditText;
    private TextView infoTextView;
    private TextView passwordInfoTextView;
    private TextView nameTextView;
    /**
     * True only after onFingerprintSuccess and reset by a confirmed passcode submit;
     * onNavigateHelp reads it to cancel through the fingerprint helper instead of showing the
     * passcode failure dialog.
     */
    private boolean fingerprintLogin = false;
    /**
     * Host activity as cast in onAttach; receives onFinish after identification, onDismiss on a
     * PIN error state and onFailure before an app restart.
     */
    private LoginCallback loginCallback;
    private ArrayAdapter<ServerType> serverAdapter;
    private FrameLayout dataFrame;
    private View phoneTextWrapper;
    private UserImageView userImageView;
    private FrameLayout fingerprintWrapper;
    private NoLeakViewFlipper inputFlipper;

    private int pendingRequestCode;
    private LoginEvent.CheckIdentification pendingAction;
    /**
     * Last secret sent for a confirmed-user login, either the typed passcode or the PIN from the
     * fingerprint callback; onLoginSuccess hands it to the fingerprint helper.
     */
    private String passcodeValue;

    /**
     * Handles hardware Enter (IME_NULL) and Done on ACTION_DOWN or with a null KeyEvent (a
     * soft-keyboard Done), so the matching key-up cannot submit a second time.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = true;
                    // Three outcomes: a focused, incomplete passcode gets the too-short error; a
                    // complete passcode submits no matter which of the three fields raised the
                    // action; an incomplete passcode without focus is consumed and nothing
                    // happens.
                    if (!passcodeView.isComplete() && passcodeView.hasFocus()) {
                        notificationHandler.makeErrorWithCode(dataFrame, null, new NotifyException(), R.string.new_user_pin_too_short, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                    } else if (passcodeView.isComplete()) {
                        submitPasscodeLogin();
                    }
                }
            }

            // Stays false for other action ids and for key-up events, so the framework still
            // processes those itself.
            return handled;
        }
    };

    /**
     * Resets the passcode before focusing it, so a retry starts from an empty field, and restarts
     * fingerprint scanning when the helper exists; used after a timeout and by focusInput.
     */
    void focusPasscodeAndFingerprint() {
        passcodeView.clear();
        passcodeView.requestFocus();

        if (fingerprintLoginHelper != null) {
            fingerprintLoginHelper.startScan();
        }
    }

    /**
     * Keeps the user on the one-time code field while it has text; with an empty code field focus
     * returns to a cleared passcode and a new fingerprint scan.
     */
    private void focusInput() {
        if (!hasPhoneCodeText()) {
            focusPasscodeAndFingerprint();
        } else {
            phoneCodeEditText.requestFocus();
        }
    }

    /**
     * One shared listener on all three fields, so Done in the phone or code field runs the same
     * passcode checks and submit.
     */
    private void setEditorActionListeners() {
        passcodeView.setOnEditorActionListener(editorActionListener);
        phoneEditText.setOnEditorActionListener(editorActionListener);
        phoneCodeEditText.setOnEditorActionListener(editorActionListener);
    }

    private void showPasscodeHint() {
        // Auto-types a test passcode when auto login is on outside of test runs.
        if (features.isAutoLoginEnabled()) {
            // Requires a debug build and no test environment, on top of the auto-login flag,
            // before the fixed four-digit passcode is typed into the view.
            if (environmentConfig.isDebugBuild() && !TestEnvironment.isTestEnvironment()) {
                AutoTypingHelper autoTypingHelper = new AutoTypingHelper();
                autoTypingHelper.enterText(passcodeView, "1234");
            }
        }
    }

    /**
     * True only when the host is a LoginActivity whose isPinBlocked returns true; any other host
     * yields false.
     */
    private boolean isLoginActivityReady() {
        return (getActivity() instanceof LoginActivity &&
                ((LoginActivity) getActivity()).isPinBlocked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so the blocked-user dialog is shown as soon as the fragment
        // is created.
        if (isLoginActivityReady()) {
            openPinBlockedDialog();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Confirmed users get the login menu with forgot-code, new-number and help shown; the
        // scanner item is disabled and hidden in release builds. Unconfirmed users get the simple
        // intro menu in release, or the dev variant with help and scanners otherwise.
        if (AppPreferences.getInstance().isAppConfirmed()) {
            inflater.inflate(R.menu.login, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_forgot_code);
            MenuItemHelper.showMenuItem(menuItem);
            menuItem = menu.findItem(R.id.menu_new_phone_no);
            MenuItemHelper.showMenuItem(menuItem);
            menuItem = menu.findItem(R.id.menu_help);
            MenuItemHelper.showMenuItem(menuItem);

            menuItem = menu.findItem(R.id.menu_scanners);
            if (environmentConfig.isReleaseBuild()) {
                menuItem.setEnabled(false).setVisible(false);
            } else {
                MenuItemHelper.showMenuItem(menuItem);
            }
        } else {
            if (environmentConfig.isReleaseBuild()) {
                inflater.inflate(R.menu.intro_simple, menu);
            } else {
                inflater.inflate(R.menu.intro_simple_dev, menu);
                MenuItem menuItem = menu.findItem(R.id.menu_help);
                MenuItemHelper.showMenuItem(menuItem);
                menuItem = menu.findItem(R.id.menu_scanners);
                MenuItemHelper.showMenuItem(menuItem);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tracked for every selected item, before the branch, including items that fall through to
        // super.
        analytics.track(LoginAction.Retry.INSTANCE);
        // Mirrors the three-way split in onCreateOptionsMenu so each branch only matches ids from
        // the menu inflated for that state; anything else goes to super.
        if (AppPreferences.getInstance().isAppConfirmed()) {
            switch (item.getItemId()) {
                // This id only tracks the event and returns true; no screen is opened.
                case R.id.action_menu_login_help:
                    analytics.track(PickerEvent.Start.INSTANCE);
                    return true;
                case R.id.menu_forgot_code:
                    analytics.track(PickerEvent.Stop.INSTANCE);
                    openRegainAccess();
                    return true;
                case R.id.menu_new_phone_no:
                    LogInFailureDialogs.showChangePhoneDialog(this);
                    return true;
                case R.id.menu_help:
                    openHelpScreen();
                    return true;
                case R.id.menu_scanners:
                    startActivity(ScanAndPayTestActivity.createIntent(getActivity()));
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else if (environmentConfig.isReleaseBuild()) {
            switch (item.getItemId()) {
                case R.id.action_menu_intro_simple_help:
                    analytics.track(PickerEvent.Start.INSTANCE);
                    openHelpScreen();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else {
            switch (item.getItemId()) {
                case R.id.menu_help:
                    analytics.track(PickerEvent.Start.INSTANCE);
                    openHelpScreen();
                    return true;
                case R.id.menu_scanners:
                    startActivity(ScanAndPayTestActivity.createIntent(getActivity()));
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    }

    private void openHelpScreen() {
        NavController navController = FragmentKt.findNavController(this);
        final NavDestination currentDestination = navController.getCurrentDestination();
        // NavController throws when asked to navigate an action that the current destination does
        // not define, so navigation happens only from the login destination and any other
        // destination is logged instead.
        if (currentDestination.getId() == R.id.loginFragment) {
            NavDirections action = LoginHelpNavigation.Companion.getHelpFromLoginAction();
            FragmentExtensionsKt2.navigateWithoutOptions(this, action);
        } else {
            Timber.e(new Exception("Tried to navigate to HelpFromLoginFragment from" + currentDestination));
        }
    }

    @Override
    protected void onLoginError(Throwable error) {
        // Loading is switched off after the view model handles the error so the progress state
        // ends whatever the error was.
        getViewModel().handleError(error);
        getViewModel().getLoading().setValue(false);
    }

    @Override
    protected void onLoginCancelled() {
        // Shows an error notification with a null message, then refocuses input for another try.
        notificationHandler.makeError(requireView(), null, new NotifyException(), null, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        focusInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void onNavigateHome() {
        // Refocuses input, then shows the default outdated-app-version dialog.
        focusInput();
        openSsnVerification();
    }

    private void openSsnVerification() {
        UpgradeDialogs.showAppVersionOldDialogDefault(this);
    }

    private void openPinBlockedDialog() {
        LogInFailureDialogs.showBlockedUserDialog(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Init helper if feature flag is enabled.
        if (FingerprintHelper.getInstance().isFingerprintAvailable() && AppPreferences.getInstance().isFingerprintUserEnabled()) {
            infoTextView.setVisibility(View.VISIBLE);
            passwordInfoTextView.setVisibility(View.GONE);
            fingerprintView = new FingerprintAnimationView(getContext());
            fingerprintWrapper.addView(fingerprintView);
            fingerprintView.setVisibility(View.GONE);
            fingerprintLoginHelper = new FingerprintLoginHelper(getContext(), fingerprintView, passcodeView, infoTextView, this);
            if (AppPreferences.getInstance().isAppConfirmed()) {
                infoTextView.setText(getString(R.string.android_fingerprint_help));
            } else {
                infoTextView.setText(getString(R.string.log_in_passcode));
            }
        }

        passwordInfoTextView.setOnClickListener(v -> onForgotCodeClicked(v));

        // Hides the system keyboard for the phone field; the custom keyboard view is shown a few
        // lines later instead.
        KeyboardUtils.hideKeyboard(getActivity(), phoneEditText);

        // hook up auto advance
        KeyboardUtils.setupAutoAdvance(keyboardView, phoneEditText, passcodeView, RegionConfig.getInstance().getPhoneMaxLength());

        FragmentExtensionsKt2.setBoldTitle(this, "");

        // Drops cached PaymentWrapper entries when the login view is built, so no cached value of
        // that type survives into this login.
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);

        passcodeView.setPasscodeInputListener((view1, range, text) -> onPasscodeEntered(view1, range, text));
        setEditorActionListeners();
        updateLoginView();

        KeyboardUtils.showCustomKeyboard(keyboardView);

        // Screen width becomes the final radius of the keyboard reveal. Example: width 1080 and a
        // keyboard 1080 wide put the centre at x 540, and a radius growing to 1080 covers both
        // edges.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        final int width = size.x;

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout so the reveal runs only once;
                // waiting for layout matters because keyboardView.getWidth is 0 before it.
                view.removeOnLayoutChangeListener(this);

                Animator circularReveal = ViewAnimationUtils.createCircularReveal(keyboardView, keyboardView.getWidth() / 2, getResources().getDimensionPixelSize(R.dimen.keyboard_size), 0, width);
                circularReveal.setDuration(500);
                circularReveal.start();
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Submits whenever the passcode is already full and the trimmed number is valid,
                // so every edit that leaves a valid number sends a new login.
                if (passcodeView.isComplete() && StringUtils.isValidPhoneNumber(s.toString().trim())) {
                    submitPasscodeLogin();
                }
            }
        });

        setupServerSelector();

        // fingerprintView is null unless fingerprint setup ran above, so the passcode view gets
        // null in that case.
        passcodeView.setFingerprintView(fingerprintView != null ? fingerprintView : null);

        view.post(new Runnable() {
            // Run the default focusing when view is rendered.
            @Override
            public void run() {
                // Posted so focus and the auto-typed passcode run after the first render:
                // confirmed users start in the passcode, others in the phone field.
                if (AppPreferences.getInstance().isAppConfirmed()) {
                    passcodeView.requestFocus();
                    showPasscodeHint();
                } else {
                    phoneEditText.requestFocus();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops while paused; onResume starts it again only for confirmed users.
        if (fingerprintLoginHelper != null) {
            fingerprintLoginHelper.stop();
        }
    }

    @Override
    public void clearActivityProgress() {
        super.clearActivityProgress();
        // Finishes the host activity after the base class clears progress; onLoginChallenge also
        // relies on this when no mainframe data is present.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only sprint builds ask for storage read permission, and only when it is not granted, 500
        // ms after resume via rootView.
        requestStoragePermissionIfNeeded();

        if (AppPreferences.getInstance().isAppConfirmed()) {
            trackLoginStarted();
            if (fingerprintLoginHelper != null) {
                fingerprintLoginHelper.startScan();
            }
        }
    }

    private void requestStoragePermissionIfNeeded() {
        if (environmentConfig.isSprintBuild()) {
            if (!PermissionHelper.INSTANCE.isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                rootView.postDelayed(() -> requestStoragePermission(), 500);
            }
        }
    }

    private void openUrl(String url) {
        // Only records an analytics action carrying the link, its in-app sources and its sorted
        // query string; the URL is not opened here.
        final String sortedQuery = UriKt.toSortedQueryString(Uri.parse(url));
        final AppAction.InitiateUsingLink action = new AppAction.InitiateUsingLink(url, AppAction.LinkSource.InApp, AppAction.AppSource.InApp.INSTANCE, sortedQuery);
        analytics.track(action);
    }

    private void onForgotCodeClicked(View v) {
        analytics.track(PickerEvent.Stop.INSTANCE);
        openRegainAccess();
    }

    private void openRegainAccess() {
        Intent intent = RegainAccessActivity.Companion.createIntent(getActivity());
        // Started from the activity, not the fragment, so the result goes to the activity's
        // onActivityResult and not through the request-code checks in this fragment.
        getActivity().startActivityForResult(intent, 341);
    }

    private void onPasscodeEntered(PasscodeView passcodeView, int start, String s) {
        // Both checks must hold: a complete passcode shorter than getMaxPasscodeLength is not sent
        // here and is left to the Done action or the phone-number watcher.
        if (passcodeView.isComplete() && passcodeView.getPasscode().length() == passcodeView.getMaxPasscodeLength()) {
            if (!AppPreferences.getInstance().isAppConfirmed()) {
                analytics.track(LoginAction.Refresh.INSTANCE);
            }
            submitPasscodeLogin();
        }
    }

    private void submitPasscodeLogin() {
        // Confirmed users log in with the passcode alone under the PIN context; clearing
        // fingerprintLogin makes a later onNavigateHelp show the passcode failure dialog.
        if (AppPreferences.getInstance().isAppConfirmed()) {
            passcodeValue = passcodeView.getPasscode();
            fingerprintLogin = false;
            getViewModel().loginConfirmedUser(passcodeValue, AuthenticationContext.PIN);
        } else {
            final String phoneNumber = phoneEditText.getText().toString();
            // When the delay feature is on and shouldStartDelay accepts the number and
            // preferences, the delay screen starts instead of a login; with no activity attached
            // nothing happens at all.
            if (features.isActivationCodeDelayEnabled() && ActivationCodeDelayKt.shouldStartDelay(phoneNumber, preferences)) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivityForResult(ActivationCodeDelayActivity.createIntent(activity, phoneNumber), 47147);
                }
            } else {
                submitPhoneLogin();
            }
        }
    }

    private void submitPhoneLogin() {
        // With the QA prefill flag on, the code field is overwritten with a fixed six-digit value
        // before either step runs.
        if (features.isQaTestDataPrefillEnabled()) {
            phoneCodeEditText.setText("123456");
        }
        // Two steps chosen by getIovCompleted. Before it is set, a valid number starts the
        // phone-and-passcode login, with the flag true only for a six-character passcode, so 1234
        // sends false. After it is set, the passcode and the one-time code go to verifyOtp.
        if (!getViewModel().getIovCompleted()) {
            if (StringUtils.isValidPhoneNumber(phoneEditText.getText().toString().trim())) {
                getViewModel().loginWithPasscode(phoneEditText.getText().toString(), passcodeView.getPasscode(), passcodeView.getPasscode().length() == 6);
            } else {
                // An invalid number aborts the submit with an error and puts focus back on the
                // phone field.
                notificationHandler.makeErrorWithCode(dataFrame, null, new NotifyException(), R.string.log_in_phone_invalid, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                phoneEditText.requestFocus();
            }
        } else {
            getViewModel().verifyOtp(passcodeView.getPasscode(), phoneCodeEditText.getText().toString());
        }
    }

    @Override
    protected void onPasswordRequested() {
        // Shows the too-many-requests error in the data frame; input focus is left unchanged.
        notificationHandler.makeError(dataFrame, null, new NotifyException(), getString(R.string.error_too_many_requests), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }

    @Override
    protected void onPasswordError(Throwable throwable) {
        // Converts the throwable for the service-error notification, stops loading and logs at
        // debug level before refocusing input.
        final ServiceError serviceError = ServiceErrorKt.toServiceError(throwable);
        getViewModel().getLoading().setValue(false);
        Timber.d(throwable);
        notificationHandler.makeServiceError(dataFrame, serviceError, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        focusInput();
    }

    @Override
    protected void onBiometricRequested() {
        // Unconfirmed users are logged out and taken back to the first input page before the
        // blocked-user-forgot dialog; confirmed users keep their state.
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            resetLoginInput();
        }
        focusInput();
        openFingerprintSetup();
    }

    private void openFingerprintSetup() {
        LogInFailureDialogs.showBlockedUserForgotDialog(this);
    }

    @Override
    protected void onRetryRequested() {
        // Same reset rule as onBiometricRequested, followed by the OTP-blocked dialog.
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            resetLoginInput();
        }
        focusInput();
        openPhoneRegistration();
    }

    private void openPhoneRegistration() {
        LogInFailureDialogs.showOtpBlockedDialog(this);
    }

    @Override
    protected void onOtpRequested() {
        // Refocuses input and then shows the blocked-user dialog that onCreate also uses.
        focusInput();
        openPinBlockedDialog();
    }

    private boolean hasPhoneCodeText() {
        // TextUtils.isEmpty is true for null and for zero length, so any character, even a space,
        // counts as text.
        return !TextUtils.isEmpty(phoneCodeEditText.getText());
    }

    /**
     * Logs out, clears the IOV flag so the next submit goes back to the phone-and-passcode step,
     * empties the code field and flips back one page. The flip expects the flipper to be on the
     * code page.
     */
    private void resetLoginInput() {
        BaseApplication.getInstance().logoutUser();
        getViewModel().setIovCompleted(false);
        phoneCodeEditText.setText("");
        inputFlipper.showPrevious();
    }

    @Override
    protected void onOtpError(Throwable t) {
        getViewModel().getLoading().setValue(false);
        Timber.e(t, "Failed to call sync status while logging in from clean install.");
        notificationHandler.makeError(requireView(), null, new NotifyException(), BackendErrorMapper.getErrorMessage(t), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        BaseApplication.getInstance().logoutUser();
        getViewModel().setIovCompleted(false);
        phoneCodeEditText.setText("");
        focusInput();
        inputFlipper.showPrevious();
    }

    @Override
    protected void onOtpReceived(String otp) {
        phoneCodeEditText.setText(otp);
        // Moves the cursor past the filled-in code so further typing appends at the end.
        phoneCodeEditText.setSelection(phoneCodeEditText.getText().length());
    }

    @Override
    protected void onLoginChallenge(LoginResponse loginResponse) {
        // Without IOV data the challenge counts as passed: the app is marked confirmed and
        // first-login, and the session is enabled. With mainframe data the user details and alias
        // hash are stored and the view model checks full identification; without it the activity
        // finishes. With IOV data the code was wrong, so the code field is cleared and refocused.
        if (!loginResponse.getHasIovData()) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            final BaseApplication application = BaseApplication.getInstance();
            appPreferences.setAppIsConfirmed(true);
            appPreferences.setFirstLogin(true);
            application.enableUserSession();
            if (loginResponse.getMainframeData() != null) {
                final GetNameWrapper mainframeLoginResponse = loginResponse.getMainframeData();
                // setLoading gets true exactly when the account number is neither null nor empty.
                application.setLoading(!TextUtils.isEmpty(mainframeLoginResponse.getAccountNo()));
                appPreferences.setNotificationRegUserId(mainframeLoginResponse.getNotificationUserId());
                appPreferences.setUserName(mainframeLoginResponse.getName());
                application.setLocked(mainframeLoginResponse.isStoreboxCustomer());
                // The alias hash comes from the stored phone number as a private-payment alias and
                // is kept in preferences; onLoginSuccess repeats this step.
                final String aliasId = AliasTypeResolver.resolve(appPreferences.getPhoneNumber(), AliasType.PrivatePayment,false);
                preferences.storeAliasHash(aliasId);
                pendingRequestCode = 4322;
                // Unlike onLoginSuccess, this path continues through the full-identification
                // check; a required SSN validation ends in openValidateSsn and then
                // continueLoginWithStoredResponse.
                getViewModel().storeLoginAndCheckFullId(mainframeLoginResponse, loginResponse);
            } else {
                clearActivityProgress();
            }

        } else {
            getViewModel().getLoading().setValue(false);
            notificationHandler.makeErrorWithCode(dataFrame, null, new NotifyException(), R.string.error_otp_wrong, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            phoneCodeEditText.setText("");
            phoneCodeEditText.requestFocus();
        }
    }

    @Override
    protected void onLoginSuccess(LoginResponse loginResponse) {
        if (fingerprintLoginHelper != null) {
            // Hands the last submitted secret back to the helper first, before any preference or
            // session changes.
            fingerprintLoginHelper.onSuccess(passcodeValue);
        }

        final BaseApplication application = BaseApplication.getInstance();
        // The six-digit flag is true only when the passcode view holds exactly six characters at
        // this point.
        final int passcodeLength = passcodeView.getPasscode().length();
        // Reads mainframe and identification data without null checks, so a success response must
        // carry both or this method throws a NullPointerException.
        final GetNameWrapper mainframeLoginResponse = loginResponse.getMainframeData();
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.setFirstLogin(false);
        appPreferences.setUserName(loginResponse.getIdentificationData().getName());
        appPreferences.setNotificationRegUserId(mainframeLoginResponse.getNotificationUserId());
        appPreferences.setCustomerHasSixDigitCode(passcodeLength == 6);
        final String aliasId = AliasTypeResolver.resolve(appPreferences.getPhoneNumber(), AliasType.PrivatePayment,false);
        preferences.storeAliasHash(aliasId);
        application.enableUserSession();
        application.setLoading(!TextUtils.isEmpty(mainframeLoginResponse.getAccountNo()));
        application.setLocked(mainframeLoginResponse.isStoreboxCustomer());
        // Marks the application initialized according to the living-abroad flag, then the view
        // model stores the login and navigates.
        application.setInitialized(loginResponse.getIdentificationData().getLivingAbroad());
        pendingRequestCode = 4321;
        getViewModel().storeLoginAndNavigate(mainframeLoginResponse, loginResponse);
    }

    @Override
    protected void onNavigateHelp() {
        focusInput();
        // fingerprintLogin is set only by the fingerprint callback, which exists only with a
        // helper, so the helper is present on this branch.
        if (fingerprintLogin) {
            fingerprintLoginHelper.onCancel();
        } else {
            openPasscodeSetup();
        }
    }

    private void openPasscodeSetup() {
        LogInFailureDialogs.showLogInFailureForgotDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each registration receives its own code plus the incoming requestCode and resultCode and
        // the handler to run; the 6141 entry also supplies a second handler for the other prompt
        // button.
        PromptDialog.handlePrimaryResult(4630, requestCode, resultCode, this::openChangePhoneNumber);
        PromptDialog.handlePrimaryResult(4351, requestCode, resultCode, this::handleFingerprintEnrollment);
        PromptDialog.handleSecondaryResult(6141, requestCode, resultCode, this::openRegainAccessFromPrompt, this::showPasswordInfo);
        PromptDialog.handlePrimaryResult(6103, requestCode, resultCode, this::openRegainAccessAfterPrompt);
        PromptDialog.handlePrimaryResult(7030, requestCode, resultCode, this::handleActivationPrompt);
        PromptDialog.handlePrimaryResult(7031, requestCode, resultCode, this::handleLoginPrompt);

        // 41473 is the code used in openValidateSsn. Any other result than RESULT_OK restarts the
        // login activity.
        if (requestCode == 41473) {
            if (resultCode == Activity.RESULT_OK) {
                continueLoginWithStoredResponse();
            } else {
                // The cast assumes a LoginActivity host; only a detached fragment is guarded by
                // the null check.
                LoginActivity activity = (LoginActivity) getActivity();
                if (activity != null) {
                    activity.restartActivity();
                }
            }
        }
    }

    private Unit openChangePhoneNumber() {
        // Records the phone-number settings deep link, stores it in DeepLinkHandler, and swaps the
        // password info for the login-to-change-phone text.
        Uri uri = Uri.parse("mobilepay://settings/phonenumber");
        openUrl(uri.toString());
        DeepLinkHandler.getInstance().setUri(uri);
        infoTextView.setText(getString(R.string.login_to_change_phone));
        infoTextView.setVisibility(View.VISIBLE);
        passwordInfoTextView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private Unit handleFingerprintEnrollment() {
        // Opening the app market reports failures through showFingerprintError.
        UpgradeDialogs.tryOpenAppMarket(requireContext(), this::showFingerprintError);
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit because it is passed where a Kotlin function type is expected; the same holds
     * for every Unit-returning handler here.
     */
    private Unit showFingerprintError(Exception error) {
        notificationHandler.makeError(dataFrame, error, new NotifyException(), error.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

    private Unit openRegainAccessFromPrompt() {
        openRegainAccess();
        return Unit.INSTANCE;
    }

    private Unit showPasswordInfo() {
        // The inverse of openChangePhoneNumber's swap: password info visible, general info hidden.
        passwordInfoTextView.setVisibility(View.VISIBLE);
        infoTextView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private Unit openRegainAccessAfterPrompt() {
        openRegainAccess();
        return Unit.INSTANCE;
    }

    private Unit handleActivationPrompt() {
        // Failures from calling the blocked number become an error notification with the
        // exception's localized message.
        LogInFailureDialogs.callBlockedNumber(requireActivity(), this::showActivationError);
        return Unit.INSTANCE;
    }

    private Unit showActivationError(Exception error) {
        notificationHandler.makeError(dataFrame, error, new NotifyException(), error.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

    private Unit handleLoginPrompt() {
        LogInFailureDialogs.callBlockedNumber(requireActivity(), this::showLoginError);
        return Unit.INSTANCE;
    }

    private Unit showLoginError(Exception error) {
        notificationHandler.makeError(dataFrame, error, new NotifyException(), error.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast on attach, so every later use of loginCallback can assume a non-null host.
        if (context instanceof LoginCallback) {
            loginCallback = (LoginCallback) context;
        } else {
            throw new ClassCastException("Activity must implement LoginCallback");
        }
    }

    @Override
    public void onFingerprintCancelled() {
        // Only clears the passcode; scanning and focus are left to the fingerprint helper.
        passcodeView.clear();
    }

    @Override
    public void onFingerprintSuccess(String pin) {
        // Stores the PIN so onLoginSuccess can return it to the helper, and sets fingerprintLogin
        // so onNavigateHelp cancels through the helper.
        passcodeValue = pin;
        fingerprintLogin = true;
        getViewModel().loginConfirmedUser(pin, AuthenticationContext.FINGERPRINT);
    }

    @Override
    public void handleNotification(LoginErrorState event) {
        super.handleNotification(event);
        focusInput();
        // After the base handling and refocus, a NoError state still shows the fill-out-SMS-code
        // message and moves focus to the code field.
        if (event instanceof LoginErrorState.NoError) {
            notificationHandler.makeError(requireView(), null, new NotifyException(),
                    getString(R.string.new_user_fill_out_smscode), NotifyLength.Short.INSTANCE,
                    NotifyType.Error.INSTANCE).confirm();
            phoneCodeEditText.requestFocus();
        }
    }

    @Override
    public void handleLoginEvent(LoginEvent event) {
        super.handleLoginEvent(event);
        // A network error moves the flipper forward to the one-time code page; a timeout clears
        // the passcode and restarts scanning.
        if (event instanceof LoginEvent.NetworkError) {
            inputFlipper.showNext();
            phoneCodeEditText.requestFocus();
        } else if (event instanceof LoginEvent.Timeout) {
            focusPasscodeAndFingerprint();
        } else if (event instanceof LoginEvent.CheckIdentification) {
            // The event is kept and its identification data goes to the handler with the Dismiss
            // action and the view model.
            pendingAction = (LoginEvent.CheckIdentification) event;
            userIdentificationHandler.init(requireContext(), pendingAction.getIntrepidData(),
                    UserIdentificationHandler.HandlerAction.Dismiss.INSTANCE, getViewModel());
        }
    }

    /**
     * Must run before any listener or helper setup in onViewCreated, because all of them
     * dereference these fields.
     */
    private void bindViews(View rootView) {
        this.rootView = rootView;
        keyboardView = rootView.findViewById(R.id.fragment_login_custom_keyboard);
        phoneTextView = rootView.findViewById(R.id.fragment_login_phone_text);
        infoTextView = rootView.findViewById(R.id.tv_login_info);
        fingerprintWrapper = rootView.findViewById(R.id.fingerprint_wrapper);
        passcodeView = rootView.findViewById(R.id.passcode);
        phoneEditText = rootView.findViewById(R.id.fragment_login_phone_text_edit);
        phoneTextWrapper = rootView.findViewById(R.id.fragment_login_phone_text_wrapper);
        inputFlipper = rootView.findViewById(R.id.login_input_flipper);
        phoneCodeEditText = rootView.findViewById(R.id.fragment_login_phonecode_text);
        userImageView = rootView.findViewById(R.id.fragment_login_user_image);
        nameTextView = rootView.findViewById(R.id.fragment_login_name);
        passwordInfoTextView = rootView.findViewById(R.id.tv_password_info);
        dataFrame = rootView.findViewById(R.id.data_frame);
    }

    private void restartApp(View view) {
        // Notifies the host and tracks a dismiss before finishing, then relaunches the app's
        // launch intent with CLEAR_TOP.
        loginCallback.onFailure();
        analytics.track(AppAction.Dismiss.INSTANCE);
        Context context = getActivity().getBaseContext();
        Intent i = getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
        startActivity(i);
    }

    private void setupServerSelector() {
        // Returns early when detached, in release builds, or when the force-prod resource is set;
        // the spinner and clear button then stay hidden.
        if (getActivity() == null) {
            return;
        }

        // Only show server selector in development
        if (environmentConfig.isReleaseBuild() || getResources().getBoolean(R.bool.force_prod_backend)) {
            return;
        }

        Spinner serverSelector = rootView.findViewById(R.id.fragment_login_server_select);
        serverSelector.setVisibility(View.VISIBLE);

        serverAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, BackendEnvironments.getAllEnvironments());
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final ServerType currentServer = BaseApplication.getInstance().getBackend().getEnvironment();
        // ArrayAdapter.getPosition returns -1 when the current environment is not in the list.
        int selectedPosition = serverAdapter.getPosition(currentServer);
        serverSelector.setAdapter(serverAdapter);
        serverSelector.setSelection(selectedPosition);
        // The listener is attached in a posted runnable after setSelection, so the initial
        // selection is not handled as a user choice that would reconfigure the backend.
        serverSelector.post(new Runnable() {
            public void run() {
                serverSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                        ServerType selectedServer = serverAdapter.getItem(position);
                        // Each choice is compared with the backend in use at the time of selection.
                        // Picking the same environment name does nothing.
                        final ServerType activeServer = BaseApplication.getInstance().getBackend().getEnvironment();
                        if (selectedServer != null && !activeServer.getEnvironmentName().equals(selectedServer.getEnvironmentName())) {
                            // After switching backends, both caches and the view model's
                            // server-changed state are cleared.
                            BaseApplication.getInstance().reconfigureBackend(selectedServer, true);
                            com.qachee.CacheManager.getInstance().clear();
                            TimestampCache.getInstance().clear();
                            getViewModel().getServerChanged().clear();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        });
        TextView clear = rootView.findViewById(R.id.fragment_login_clear);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartApp(view);
            }
        });
    }

    private void requestStoragePermission() {
        // Asks for storage read permission with request code 4 and a fixed rationale text.
        PermissionHelper.INSTANCE.requestPermissions(this, 4, "In order to receive TPA updates you need to allow the storage permission", Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void updateLoginView() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        // Confirmed users see their formatted number, name and avatar instead of the phone input.
        // Unconfirmed users have the stored app id set to an empty string and get the phone input.
        if (appPreferences.isAppConfirmed()) {
            phoneTextWrapper.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.VISIBLE);
            userImageView.setVisibility(View.VISIBLE);
            phoneTextView.setText(PhoneNumberHelper.formatForDisplay(appPreferences.getPhoneNumber()));
            nameTextView.setText(appPreferences.getUserName());
        } else {
            appPreferences.setAppId("");
            phoneTextWrapper.setVisibility(View.VISIBLE);
            phoneTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewModel(LoginViewModel loginViewModel) {
        super.initViewModel(loginViewModel);
        LoginActivity loginActivity = (LoginActivity) getActivity();
        if (loginActivity != null) {
            loginViewModel.getLoginResultEvent().observe(getViewLifecycleOwner(), unit -> openFirstPrompt(loginActivity, unit));
            loginViewModel.getOnResetLoginState().observe(getViewLifecycleOwner(), unit -> clearSession(unit));
            loginViewModel.getOtpRequiredEvent().observe(getViewLifecycleOwner(), unit -> openSecondPrompt(loginActivity, unit));
            loginViewModel.getFullIdResetEvent().observe(getViewLifecycleOwner(), unit -> openThirdPrompt(loginActivity, unit));
            loginViewModel.getRememberMeState().observe(getViewLifecycleOwner(), unit -> openBooleanPrompt(loginActivity, unit));
            loginViewModel.getFullIdRequiredEvent().observe(getViewLifecycleOwner(), unit -> openValidateSsn(loginActivity, unit));
        }
        loginViewModel.getIdentificationErrorEvent().observe(getViewLifecycleOwner(), unit -> completeLoginSetup(unit));
        loginViewModel.getPinRequiredEvent().observe(getViewLifecycleOwner(), unit -> closeLogin(unit));
        loginViewModel.getPinErrorState().observe(getViewLifecycleOwner(), unit -> onLoginFlagChanged(unit));
    }


    /**
     * The Unit argument is ignored; it exists to match the observer signature, as in the static
     * helpers below.
     */
    private static void openFirstPrompt(LoginActivity loginActivity, Unit unit) {
        LoginNavigator.updateLoginState(loginActivity);
    }

    private static void clearSession(Unit unit) {
        final BaseApplication application = BaseApplication.getInstance();
        application.logoutUser();
    }

    private static void openSecondPrompt(LoginActivity loginActivity, Unit unit) {
        LoginNavigator.startRaiseIdLevel(loginActivity);
    }

    private static void openThirdPrompt(LoginActivity loginActivity, Unit unit) {
        LoginNavigator.startFullIdFlow(loginActivity);
    }

    /**
     * Forwards the observed Boolean as the activation flag of the missing-address flow.
     */
    private static void openBooleanPrompt(LoginActivity loginActivity, Boolean isActivated) {
        LoginNavigator.startMissingAddressFlow(loginActivity, isActivated);
    }


    private void openValidateSsn(LoginActivity loginActivity, Unit unit) {
        // Started from the fragment, so the result comes back to this onActivityResult under
        // 41473; overridePendingTransition(0, 0) turns off the transition animation.
        startActivityForResult(ValidateSsnActivity.createIntent(loginActivity), 41473);
        loginActivity.overridePendingTransition(0, 0);
    }

    private void completeLoginSetup(Unit unit) {
        final BaseApplication application = BaseApplication.getInstance();
        // Tracks the accessibility mode with the active backend's access token and the device id
        // before telling the host that login finished.
        LoginTrackingKt.trackAccessibilityMode(analytics, application.getActiveBackend().getAccessToken(),
                application.getAccessibilityMode(), DeviceIdStore.getDeviceId(application));
        loginCallback.onFinish();
    }

    private void closeLogin(Unit unit) {
        LoginActivity loginActivity = (LoginActivity) getActivity();
        if (loginActivity != null) {
            // Opens the main activity with its animation and then finishes the login activity,
            // only when the host is attached.
            loginActivity.openMainActivityAnimated();
            loginActivity.finish();
        }
    }

    private void onLoginFlagChanged(Boolean error) {
        // Ignores the Boolean value and always dismisses through the host callback.
        loginCallback.onDismiss();
    }

    void continueLoginWithStoredResponse() {
        // Reads the responses the view model kept from the earlier login so the login can continue
        // after SSN validation.
        GetNameWrapper mainframeLoginResponse = getViewModel().getNameWrapper();
        LoginResponse loginResponse = getViewModel().getLoginResponse();
        // Both stored responses are needed to continue; otherwise each missing one is logged and a
        // generic error notification is shown.
        if (mainframeLoginResponse != null && loginResponse != null) {
            getViewModel().storeLoginAndNavigate(mainframeLoginResponse, loginResponse);
            return;
        }
        if (mainframeLoginResponse == null) {
            Timber.w("Mainframe login response is null");
        }
        if (loginResponse == null) {
            Timber.w("Login response is null");
        }
        notificationHandler.makeError(requireView(), new Throwable("Login response is null"), new NotifyException(), null, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }
}
