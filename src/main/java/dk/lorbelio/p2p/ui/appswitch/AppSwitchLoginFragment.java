/*
 * Drives the login screen of an app-switch flow. Depending on AppPreferences.isAppConfirmed it
 * shows either phone-number entry or a confirmed user's passcode view. It sends the typed or
 * fingerprint-supplied passcode to the LoginViewModel and reacts to the base class's success,
 * challenge and error callbacks and to the view model's LiveData. It then hands off to the host
 * activity's merchant, POS or settle-up flow, or to LoginCallback.onLoginFinished. The host must
 * implement LoginCallback, and onViewCreated must bind the views before any other handler touches
 * them.
 */
package dk.lorbelio.p2p.ui.appswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import javax.inject.Inject;

import app.action.LoginAction;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import alias.AliasTypeResolver;

import auth.AuthenticationContext;

import kotlin.Unit;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.databinding.AppSwitchLoginBinding;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayKt;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt2;
import dk.lorbelio.p2p.helper.FingerprintLoginHelper;
import dk.lorbelio.p2p.helper.FingerprintHelper;
import dk.lorbelio.p2p.helper.LogInFailureDialogs;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.model.GetNameWrapper;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceErrorKt;
import dk.lorbelio.p2p.service.model.login.LoginResponse;
import dk.lorbelio.p2p.ui.login.BaseLoginFragment;
import dk.lorbelio.p2p.ui.login.LoginTrackingKt;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel;
import dk.lorbelio.p2p.ui.LoginNavigator;
import dk.lorbelio.p2p.ui.utils.listener.LinkTextUtils;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.security.DeviceIdStore;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.fingerprint.FingerprintAnimationView;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import timber.log.Timber;

import ui2.UpgradeDialogs;

/**
 * Implements FingerprintListener so the FingerprintLoginHelper built in onViewCreated can report a
 * recognised passcode through onFingerprintSuccess.
 */
public class AppSwitchLoginFragment extends BaseLoginFragment<AppSwitchLoginBinding, LoginViewModel> implements FingerprintLoginHelper.FingerprintListener {

    public static final String TAG = AppSwitchLoginFragment.class.getName();

    /**
     * Gates the activation-code delay in submitPasscode and the QA SMS prefill in submitSmsCode;
     * set through AppSwitchLoginFragmentInjector.
     */
    @Inject
    FeatureFlags featureConfig;
    /**
     * Host activity, assigned in onAttach; because onAttach throws otherwise, it is non-null from
     * attach onward.
     */
    private LoginCallback loginCallback;

    private FrameLayout dataFrame;
    private CustomKeyboardView customKeyboard;
    private PasscodeView passcodeView;
    private FrameLayout fingerprintWrapper;
    private TextView phoneText;
    private UserImageView userImageView;
    private EditText phoneTextEdit;
    private View phoneTextWrapper;
    private NoLeakViewFlipper inputFlipper;
    private TextView headerText;
    private TextView headerNoTokenText;
    private EditText smsCodeEdit;
    private TextView registrationText;
    private View registrationWrapper;
    private TextView nameText;

    /**
     * Set true only in onFingerprintSuccess and false in submitPasscode for confirmed users;
     * onNavigateHelp reads it to pick between the fingerprint helper and the generic failure
     * dialog.
     */
    private Boolean usingFingerprint = false;
    /**
     * Created only when fingerprint hardware is available and the user enabled it, so it stays
     * null otherwise and its lifecycle calls are null-checked.
     */
    private FingerprintLoginHelper fingerprintHelper;
    /**
     * Set to 4322 on the accepted-challenge path and to 4321 on the full-success path.
     */
    private int pendingResultCode;
    /**
     * Last CheckIdentification event, whose data is handed to userIdentificationHandler.
     */
    private BaseLoginViewModel.LoginEvent.CheckIdentification pendingLoginEvent;
    /**
     * Passcode of the current attempt, taken from passcodeView in submitPasscode or from the
     * fingerprint callback, and handed to the fingerprint helper on success.
     */
    private String passcode;

    @Inject
    NotifyFactory notifier;

    @Inject
    TrackingManager analytics;

    public static AppSwitchLoginFragment newInstance() {
        return new AppSwitchLoginFragment();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results of prompts shown with request codes 4351, 7030 and 7031; for 4351 two
        // handlers are passed, clearPinAndRetry and finishCurrentActivity.
        PromptDialog.handleSecondaryResult(4351, requestCode, resultCode, () -> clearPinAndRetry(), () -> finishCurrentActivity());
        PromptDialog.handlePrimaryResult(7030, requestCode, resultCode, () -> showErrorPromptFromSync());
        PromptDialog.handlePrimaryResult(7031, requestCode, resultCode, () -> showRetryErrorFromSync());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails fast with ClassCastException when the host does not implement LoginCallback,
        // instead of failing later on a null loginCallback.
        if (context instanceof LoginCallback) {
            loginCallback = (LoginCallback) context;
        } else {
            throw new ClassCastException("Activity must implement LoginCallback");
        }
    }

    @Override
    protected void onLoginError(final Throwable throwable) {
        // A silent DbBackendException skips the view model and reports error code 6 with the
        // timeout text to the host; any other error goes to the view model and clears the loading
        // flag.
        if (throwable instanceof DbBackendException && ((DbBackendException) throwable).isSilent()) {
            loginCallback.onLoginError(6, getString(R.string.app_switch_error_code_timeout));
        } else {
            getViewModel().handleError(throwable);
            getViewModel().getLoading().setValue(false);
        }
    }

    @Override
    protected void onLoginChallenge(final LoginResponse response) {
        // Without IOV data the challenge counts as accepted and the session is set up; with it,
        // the entered OTP is treated as wrong and the SMS field is cleared for a new try.
        if (!response.getHasIovData()) {
            final GetNameWrapper mainframeData = response.getMainframeData();
            final BaseApplication application = BaseApplication.getInstance();
            application.enableUserSession();
            // TextUtils.isEmpty treats null and "" alike, so an account number of null or "" gives
            // setLoading(false), while "123" gives true.
            application.setLoading(!TextUtils.isEmpty(mainframeData.getAccountNo()));
            application.setLocked(mainframeData.isStoreboxCustomer());
            final AppPreferences appPreferences = AppPreferences.getInstance();
            final String alias = AliasTypeResolver.resolve(appPreferences.getPhoneNumber(), AliasType.PrivatePayment, false);
            preferences.storeAliasHash(alias);
            // Marking the app confirmed switches onResume, updateLoginView and submitPasscode to
            // their confirmed-user branches on later runs.
            appPreferences.setAppIsConfirmed(true);
            pendingResultCode = 4322;
            getViewModel().storeLoginResult(mainframeData, response);

        } else {
            notifier.makeErrorWithCode(dataFrame, null, new NotifyException(), R.string.error_otp_wrong, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            smsCodeEdit.setText("");
            smsCodeEdit.requestFocus();
        }
    }

    @Override
    protected void onLoginSuccess(final LoginResponse response) {
        // Hands the passcode used for this login to the fingerprint helper, when one exists,
        // before the session state is stored.
        if (fingerprintHelper != null) {
            fingerprintHelper.savePasscode(passcode);
        }
        final BaseApplication application = BaseApplication.getInstance();
        final AppPreferences appPreferences = AppPreferences.getInstance();
        final GetNameWrapper mainframeData = response.getMainframeData();
        application.enableUserSession();
        // Unlike onLoginChallenge, this path also stores the user name, the notification user id
        // and the living-abroad flag, and uses the terms variant of the store call.
        appPreferences.setUserName(response.getIdentificationData().getName());
        appPreferences.setNotificationRegUserId(mainframeData.getNotificationUserId());
        final String alias = AliasTypeResolver.resolve(appPreferences.getPhoneNumber(), AliasType.PrivatePayment, false);
        preferences.storeAliasHash(alias);
        application.setLoading(!TextUtils.isEmpty(mainframeData.getAccountNo()));
        application.setLocked(mainframeData.isStoreboxCustomer());
        application.setInitialized(response.getIdentificationData().getLivingAbroad());
        pendingResultCode = 4321;
        getViewModel().storeLoginResultWithTerms(mainframeData, response);
    }

    @Override
    public void handleNotification(BaseLoginViewModel.LoginErrorState state) {
        // After the base handling, focus returns to the SMS field or the cleared passcode; a
        // NoError state also prompts the user to fill in the SMS code.
        super.handleNotification(state);
        resetSmsFocus();
        if (state instanceof BaseLoginViewModel.LoginErrorState.NoError) {
            notifier.makeError(this.requireView(), null, new NotifyException(),
                    getString(R.string.new_user_fill_out_smscode), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();

            smsCodeEdit.requestFocus();
        }
    }

    @Override
    protected void onNavigateHome() {
        resetSmsFocus();
        UpgradeDialogs.showAppVersionOldDialogDefault(this);
    }

    @Override
    protected void onNavigateHelp() {
        resetSmsFocus();
        // After a fingerprint attempt the helper handles the failure; after a typed PIN the
        // generic failure dialog is shown.
        if (usingFingerprint) {
            fingerprintHelper.onLoginFailed();
        } else {
            LogInFailureDialogs.showLogInFailureDialog(AppSwitchLoginFragment.this);
        }
    }

    @Override
    protected void onLoginCancelled() {
        // Shows an error notification with a null message, then restores focus.
        notifier.makeError(this.requireView(), null, new NotifyException(), null, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        resetSmsFocus();
    }

    /**
     * Handles view events from {@link LoginViewModel}
     *
     * @param loginEvent Login event to handle
     */
    @Override
    public void handleLoginEvent(final BaseLoginViewModel.LoginEvent loginEvent) {
        // handle login events
        super.handleLoginEvent(loginEvent);
        // A network error flips the input to the next child and focuses the SMS field; a timeout
        // clears the passcode and restarts fingerprint listening.
        if (loginEvent instanceof BaseLoginViewModel.LoginEvent.NetworkError) {
            inputFlipper.showNext();
            smsCodeEdit.requestFocus();
        } else if (loginEvent instanceof BaseLoginViewModel.LoginEvent.Timeout) {
            resetPasscodeAndFocus();
        } else if (loginEvent instanceof BaseLoginViewModel.LoginEvent.CheckIdentification) {
            // Stored before calling the identification handler so the event's data stays available
            // after this call.
            pendingLoginEvent = (BaseLoginViewModel.LoginEvent.CheckIdentification) loginEvent;
            userIdentificationHandler.init(requireContext(), pendingLoginEvent.getIntrepidData(),
                    UserIdentificationHandler.HandlerAction.Dismiss.INSTANCE, getViewModel());
        }
    }

    @Override
    protected void onOtpReceived(String smsCode) {
        // Fills the SMS field from the received code and moves the cursor to its end.
        smsCodeEdit.setText(smsCode);
        smsCodeEdit.setSelection(smsCodeEdit.getText().length());
    }

    /**
     * Override this to bind additional LiveData
     */
    @Override
    protected void initViewModel(final LoginViewModel viewModel) {
        super.initViewModel(viewModel);
        // The cast assumes an AppSwitchActivity host; with no activity the navigation observers
        // are skipped, but the fingerprint observer below is still registered.
        final AppSwitchActivity activity = (AppSwitchActivity) getActivity();
        if (activity != null) {
            viewModel.getIntrepidLiveData().observe(getViewLifecycleOwner(), it -> activity.cancelAppSwitch());
            // A login-success emission ends the host activity with RESULT_CANCELED.
            viewModel.getLoginSuccessLiveData().observe(getViewLifecycleOwner(), this::cancelAndFinish);
            viewModel.getFullIdLiveData().observe(getViewLifecycleOwner(), it -> LoginNavigator.startFullIdFlow(activity));
            viewModel.getLoadedLiveData().observe(getViewLifecycleOwner(), it -> onLoginCompleted());
            viewModel.getRetryLiveData().observe(getViewLifecycleOwner(), it -> LoginNavigator.updateLoginState(activity));
            viewModel.getResetLiveData().observe(getViewLifecycleOwner(), it -> BaseApplication.getInstance().logoutUser());
            viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), it -> LoginNavigator.startRaiseIdLevel(activity));
            viewModel.getTermsLiveData().observe(getViewLifecycleOwner(), it -> LoginNavigator.startValidateSsn(activity));
            viewModel.getPinLiveData().observe(getViewLifecycleOwner(), it -> LoginNavigator.startMissingAddressFlow(activity, it));
        }
        // Observers are bound to the view lifecycle, so this must run while the fragment's view
        // exists.
        viewModel.getFingerprintLiveData().observe(getViewLifecycleOwner(), this::cancelLogin);
    }

    private void cancelLogin(final Boolean ignored) {
        // Ignores the emitted value and only tells the host that login was cancelled.
        loginCallback.onLoginCancelled();
    }

    private void cancelAndFinish(final Unit unit) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    protected void onOtpRequested() {
        resetSmsFocus();
        LogInFailureDialogs.showBlockedUserDialog(this);
    }

    public void retryLogin() {
        // Replays the name wrapper and login response kept by the view model through the non-terms
        // store call.
        getViewModel().storeLoginResult(getViewModel().getNameWrapper(), getViewModel().getLoginResponse());
    }

    @Override
    public void onPause() {
        // Stops fingerprint listening after the base onPause runs; it is restarted in onResume or
        // resetPasscodeAndFocus.
        super.onPause();
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
        }
    }

    @Override
    protected void onOtpError(final Throwable syncFailure) {
        // Clears the loading flag, logs and shows the mapped error, then logs out and clears the
        // fingerprint-used flag.
        getViewModel().getLoading().setValue(false);
        Timber.e(syncFailure, "Failed to call sync status while logging in from clean install.");
        notifier.makeError(this.requireView(), null, new NotifyException(), BackendErrorMapper.getErrorMessage(syncFailure), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        BaseApplication.getInstance().logoutUser();
        getViewModel().setFingerprintUsed(false);
        // The SMS field is cleared before resetSmsFocus, so that call always takes its
        // passcode-reset branch.
        smsCodeEdit.setText("");
        resetSmsFocus();
        // Flips the input back to the previous child, undoing the showNext done on a network
        // error.
        inputFlipper.showPrevious();
    }

    @Override
    protected void onPasswordRequested() {
        notifier.makeError(dataFrame, null, new NotifyException(), getString(R.string.error_too_many_requests), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }

    @Override
    protected void onPasswordError(final Throwable throwable) {
        // Converts the throwable so the notifier can build its message from a ServiceError.
        final ServiceError serviceError = ServiceErrorKt.toServiceError(throwable);
        getViewModel().getLoading().setValue(false);

        Timber.d(throwable);
        notifier.makeServiceError(dataFrame, serviceError, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        resetSmsFocus();
    }

    @Override
    protected void onRetryRequested() {
        // For an app that is not yet confirmed, the partial login is undone before the dialog is
        // shown; confirmed users keep their session state.
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            resetLoginState();
        }
        resetSmsFocus();
        LogInFailureDialogs.showOtpBlockedDialog(this);
    }

    @Override
    protected void onBiometricRequested() {
        if (!AppPreferences.getInstance().isAppConfirmed()) {
            resetLoginState();
        }
        resetSmsFocus();
        LogInFailureDialogs.showUserNotFoundDialog(this);
    }

    private void resetLoginState() {
        // Logs out, clears the fingerprint-used flag, empties the SMS field and flips the input
        // back one child; the same steps appear in onOtpError without the error message.
        BaseApplication.getInstance().logoutUser();
        getViewModel().setFingerprintUsed(false);
        smsCodeEdit.setText("");
        inputFlipper.showPrevious();
    }

    private void resetSmsFocus() {
        // With an empty SMS field, focus goes to a cleared passcode view and fingerprint listening
        // restarts; otherwise the SMS field takes focus.
        if (!isSmsCodeEntered()) {
            resetPasscodeAndFocus();
        } else {
            smsCodeEdit.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking and fingerprint listening apply only to confirmed users, matching the
        // passcode-only screen updateLoginView shows them.
        if (AppPreferences.getInstance().isAppConfirmed()) {
            trackLoginStarted();

            if (fingerprintHelper != null) {
                fingerprintHelper.startListening();
            }
        }
    }


    private boolean isSmsCodeEntered() {
        return !TextUtils.isEmpty(smsCodeEdit.getText());
    }

    /**
     * Package-private so other classes in this package can reset the passcode, which also restarts
     * fingerprint listening when a helper exists.
     */
    void resetPasscodeAndFocus() {
        passcodeView.clear();
        passcodeView.requestFocus();
        if (fingerprintHelper != null) {
            fingerprintHelper.startListening();
        }
    }

    /**
     * Clears the passcode without moving focus or restarting fingerprint listening.
     */
    public void onPasscodeCleared() {
        passcodeView.clear();
    }

    @Override
    public void onFingerprintSuccess(String passcode) {
        // Keeps the fingerprint-supplied passcode so onLoginSuccess can hand it back to the
        // helper, and marks the attempt as a fingerprint login.
        this.passcode = passcode;
        usingFingerprint = true;
        getViewModel().onLoginConfirmedUser(passcode, AuthenticationContext.FINGERPRINT);
    }

    /**
     * Overrides {@link Fragment#onViewCreated(View, Bundle)}.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because every later step in this method uses the bound view fields.
        bindViews(view);

        if (FingerprintHelper.getInstance().isFingerprintAvailable() && AppPreferences.getInstance().isFingerprintUserEnabled()) {
            final FingerprintAnimationView fingerprintAnimation = new FingerprintAnimationView(getContext());
            fingerprintWrapper.addView(fingerprintAnimation);
            // The animation view is added hidden.
            fingerprintAnimation.setVisibility(View.GONE);
            fingerprintHelper = new FingerprintLoginHelper(getContext(), fingerprintAnimation, passcodeView, headerText, this);

            // For a confirmed app, updateLoginView later in this method overwrites headerText with
            // the app-switch header.
            if (AppPreferences.getInstance().isAppConfirmed()) {
                headerText.setText(getString(R.string.android_fingerprint_help));
            } else {
                headerText.setText(getString(R.string.log_in_passcode));
            }
        }
        KeyboardUtils.hideKeyboard(getActivity(), phoneTextEdit);
        // Moves input from the phone field to the passcode view once the phone number reaches the
        // region's maximum length.
        KeyboardUtils.setupAutoAdvance(customKeyboard, phoneTextEdit, passcodeView, RegionConfig.getInstance().getPhoneMaxLength());

        // Setup editors
        registerEditorListeners();

        // Setup passcode view
        passcodeView.setPasscodeInputListener(new PasscodeView.PasscodeInputListener() {
            @Override
            public void onPasscodeChanged(PasscodeView view, int length, String passcode) {
                // forward to same action handler as done button on keyboard
                if (view.isComplete()) {
                    // Before an unconfirmed user's submit, a Refresh action is tracked; confirmed
                    // users submit without tracking.
                    if (!AppPreferences.getInstance().isAppConfirmed()) {
                        analytics.track(LoginAction.Refresh.INSTANCE);
                    }
                    submitPasscode();
                }
            }
        });

        // Sets which inputs are visible and which header shows, based on whether the app is
        // confirmed.
        updateLoginView();
        // Sets an empty bold title.
        FragmentExtensionsKt2.setBoldTitle(this, "");

        // A tap on the registration link starts registration through the view model.
        LinkTextUtils.linkify(registrationText, (tv, i) -> onRegistrationClick(tv, i));
        userImageView.setOnClickListener(this::onUserImageClick);

        KeyboardUtils.showCustomKeyboard(customKeyboard);
    }


    private void onUserImageClick(final View view) {
        // Shows the login-image info text through the error-styled notifier.
        notifier.makeErrorWithCode(dataFrame, null, new NotifyException(),
                R.string.login_image_info, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }


    private void onRegistrationClick(final TextView view, final int position) {
        getViewModel().startRegistration();
    }

    private void bindViews(View view) {
        // Each cast must match the view type in fragment_appswitch_login, or it throws
        // ClassCastException.
        dataFrame = (FrameLayout) view.findViewById(R.id.data_frame);
        customKeyboard = (CustomKeyboardView) view.findViewById(R.id.fragment_login_custom_keyboard);
        phoneText = (TextView) view.findViewById(R.id.fragment_login_phone_text);
        headerText = (TextView) view.findViewById(R.id.fragment_login_header);
        headerNoTokenText = (TextView) view.findViewById(R.id.fragment_login_header_no_token);
        fingerprintWrapper = (FrameLayout) view.findViewById(R.id.fingerprint_wrapper);
        passcodeView = (PasscodeView) view.findViewById(R.id.passcode);
        phoneTextEdit = (EditText) view.findViewById(R.id.fragment_login_phone_text_edit);
        phoneTextWrapper = view.findViewById(R.id.fragment_login_phone_text_wrapper);
        inputFlipper = (NoLeakViewFlipper) view.findViewById(R.id.login_input_flipper);
        smsCodeEdit = (EditText) view.findViewById(R.id.fragment_login_phonecode_text);
        registrationWrapper = view.findViewById(R.id.fragment_appswitch_login_registration_wrapper);
        registrationText = (TextView) view.findViewById(R.id.fragment_appswitch_login_registration_text);
        userImageView = (UserImageView) view.findViewById(R.id.fragment_login_user_image);
        nameText = (TextView) view.findViewById(R.id.fragment_login_name);
    }

    private void registerEditorListeners() {
        // Both fields share one listener, so DONE on the SMS field also submits, provided the
        // passcode is complete.
        passcodeView.setOnEditorActionListener(editorActionListener);
        smsCodeEdit.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Shared by passcodeView and smsCodeEdit; submission always depends on passcodeView being
     * complete, whichever field fired.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Handles DONE or IME_NULL on key-down or with a null event; a key-up returns false and is
        // not consumed. A handled action is consumed even when the passcode is incomplete, so
        // nothing is submitted.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (passcodeView.isComplete()) {
                    submitPasscode();
                }
                return true;
            }
            return false;
        }
    };

    private void updateLoginView() {
        if (AppPreferences.getInstance().isAppConfirmed()) {
            // A confirmed user sees the formatted stored phone number, name and image instead of
            // the phone entry field, and no registration link.
            phoneTextWrapper.setVisibility(View.GONE);
            phoneText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            userImageView.setVisibility(View.VISIBLE);
            phoneText.setText(PhoneNumberHelper.formatForDisplay(AppPreferences.getInstance().getPhoneNumber()));
            passcodeView.requestFocus();
            registrationWrapper.setVisibility(View.GONE);
            // When the host has neither a payment nor a POS app switch, both headers show the auth
            // text; if either is present they show the payment header.
            if (loginCallback.getPaymentAppSwitch() == null && loginCallback.getPosPaymentAppSwitch() == null) {
                headerText.setText(getString(R.string.app_switch_log_in_header_auth));
                headerNoTokenText.setText(getString(R.string.app_switch_log_in_header_auth));
            } else {
                headerText.setText(getString(R.string.app_switch_log_in_header));
                headerNoTokenText.setText(getString(R.string.app_switch_log_in_header));

            }

            nameText.setText(AppPreferences.getInstance().getUserName());
        } else {
            // An unconfirmed app has its stored app id reset to an empty string and shows phone
            // entry and registration.
            AppPreferences.getInstance().setAppId("");
            phoneTextWrapper.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.GONE);
            phoneTextEdit.requestFocus();
            registrationWrapper.setVisibility(View.VISIBLE);
        }
    }

    private void submitPasscode() {
        passcode = passcodeView.getPasscode();
        // Confirmed users log in with the PIN directly, and the fingerprint flag is reset so a
        // later failure shows the generic dialog.
        if (AppPreferences.getInstance().isAppConfirmed()) {
            usingFingerprint = false;
            getViewModel().onLoginConfirmedUser(passcode, AuthenticationContext.PIN);
        } else {
            String phone = phoneTextEdit.getText().toString();
            // With the delay feature on and shouldStartDelay true for this phone number, the delay
            // screen opens instead of the SMS login.
            if (featureConfig.isActivationCodeDelayEnabled() &&
                    ActivationCodeDelayKt.shouldStartDelay(phone, preferences)) {
                if (getActivity() != null) {
                    // Started from the activity, so the 47147 result arrives at the activity's
                    // onActivityResult; overridePendingTransition(0, 0) suppresses the transition
                    // animation, and with no activity nothing is submitted.
                    getActivity().startActivityForResult(ActivationCodeDelayActivity.createIntent(getActivity(), phone),
                            47147);
                    getActivity().overridePendingTransition(0, 0);
                }
            } else {
                submitSmsCode();
            }
        }
    }

    private void submitSmsCode() {
        if (featureConfig.isQaTestDataPrefillEnabled()) {
            // The prefilled SMS text only takes effect in the raw-OTP branch, because the passcode
            // branch never reads smsCodeEdit.
            smsCodeEdit.setText("123456");
        }
        // Without a prior fingerprint login, the phone number and passcode are sent; otherwise the
        // current passcode and SMS code go through the raw-OTP call.
        if (!getViewModel().getFingerprintUsed()) {
            getViewModel().loginWithPasscode(phoneTextEdit.getText().toString(), passcode);
        } else {
            getViewModel().loginWithRawOtp(passcodeView.getPasscode(), smsCodeEdit.getText().toString());
        }
    }

    private void onLoginCompleted() {
        final BaseApplication application = BaseApplication.getInstance();
        // Records the accessibility mode together with the active backend's access token and the
        // device id.
        LoginTrackingKt.trackAccessibilityMode(analytics, application.getActiveBackend().getAccessToken(), application.getAccessibilityMode(), DeviceIdStore.getDeviceId(application));
        final AppSwitchActivity activity = (AppSwitchActivity) getActivity();
        if (activity != null) {
            // The checks run in a fixed order, payment then POS then settle-up: when both a
            // payment and a POS switch are present, only verifyMerchant runs; with none, or with
            // no activity, the host is told login finished.
            if (loginCallback.getPaymentAppSwitch() != null) {
                activity.verifyMerchant();
            } else if (loginCallback.getPosPaymentAppSwitch() != null) {
                activity.showAppSwitchPosFlow();
            } else if (loginCallback.getSettleUpAppSwitch() != null) {
                activity.settleUp();
            } else {
                loginCallback.onLoginFinished();
            }
        } else {
            loginCallback.onLoginFinished();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appswitch_login;
    }

    /**
     * Opens the app market via UpgradeDialogs; returns Unit.INSTANCE as the prompt handler requires.
     */
    private Unit clearPinAndRetry() {
        UpgradeDialogs.openAppMarket(requireContext());
        return Unit.INSTANCE;
    }

    private Unit finishCurrentActivity() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    private Unit showErrorPromptFromSync() {
        // Tries to call the blocked-number line; any failure is shown as a notification through
        // showErrorPrompt.
        LogInFailureDialogs.callBlockedNumber(requireActivity(), this::showErrorPrompt);
        return Unit.INSTANCE;
    }

    private Unit showErrorPrompt(final Exception e) {
        // Shows the exception's localized message, with the exception passed along to the
        // notifier.
        notifier.makeError(dataFrame, e, new NotifyException(), e.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

    private Unit showRetryErrorFromSync() {
        // Same flow as showErrorPromptFromSync, used for the retry prompt result.
        LogInFailureDialogs.callBlockedNumber(requireActivity(), this::showRetryErrorPrompt);
        return Unit.INSTANCE;
    }

    private Unit showRetryErrorPrompt(final Exception e) {
        notifier.makeError(dataFrame, e, new NotifyException(), e.getLocalizedMessage(), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

}
