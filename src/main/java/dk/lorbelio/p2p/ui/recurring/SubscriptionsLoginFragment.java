/*
 * Drives the passcode and fingerprint login screen of the subscriptions flow. A complete typed
 * passcode, or one supplied by the fingerprint helper, goes to the view model's login, and the
 * overridden BaseLoginFragment hooks react to the outcome. On success it saves the alias hash and
 * user name and starts identification; on failure it clears the input and shows an error or
 * dialog. LiveData from the view model and prompt-dialog results in onActivityResult launch the
 * identity and regain-access activities. The host must implement LoginFragmentCallback.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import alias.AliasTypeResolver;
import auth.AuthenticationContext;
import app.action.PickerEvent;
import app.features.FeatureFlags;
import app.features.ToggleSettings;

import com.google.common.base.Preconditions;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.databinding.RecurringPasscodeBinding;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowActivity;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt2;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.helper.FingerprintHelper;
import dk.lorbelio.p2p.helper.FingerprintLoginHelper;
import dk.lorbelio.p2p.helper.LogInFailureDialogs;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceErrorKt;
import dk.lorbelio.p2p.service.model.login.LoginResponse;
import dk.lorbelio.p2p.ui.login.BaseLoginFragment;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.fingerprint.FingerprintAnimationView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class SubscriptionsLoginFragment
        extends BaseLoginFragment<RecurringPasscodeBinding, SubscriptionsLoginViewModel>
        implements FingerprintLoginHelper.FingerprintListener {

    public static final String TAG = SubscriptionsLoginFragment.class.getName();

    /**
     * Used by startFullIdFlow, which launches from the fragment, so the result comes back to this
     * fragment.
     */
    private static final int FULL_ID_FLOW = 1047;

    /**
     * Used by startMissingAddressFlow, which launches from the host activity, so the result goes
     * to the activity rather than here.
     */
    private static final int MANUAL_REGISTRATION_REQUEST_CODE = 1551;
    /**
     * Shared by the NemId launch from the fragment and the Tupas launch from the activity, so this
     * code alone does not tell which flow ended.
     */
    private static final int RAISE_ID_LEVEL_FLOW = 41531;

    /**
     * Holds the last CheckIdentification event, whose data is handed to userIdentificationHandler.
     */
    private BaseLoginViewModel.LoginEvent.CheckIdentification pendingAction;

    /**
     * Last passcode sent to login, kept so a fingerprint login can store it again once the login
     * succeeds.
     */
    private String passcode;

    private int pendingRequestCode;

    /**
     * Both values are read once when the fragment object is built, so the name saved in
     * onLoginSuccess is not shown until a new instance is created.
     */
    private final String userName = AppPreferences.getInstance().getUserName();
    private final String phoneNumber = AppPreferences.getInstance().getPhoneNumber();

    private PasscodeView passcodeView;
    private CustomKeyboardView keyboardView;
    private LinearLayout dataFrame;
    /**
     * Stays null unless fingerprint login was set up in onViewCreated, which is why the lifecycle
     * methods check it first.
     */
    private FingerprintLoginHelper fingerprintHelper;

    /**
     * Package-private so SubscriptionsLoginFragmentInjector can assign these fields directly.
     */
    FeatureFlags featureFlags;
    ToggleSettings flowNavigator;

    NotifyFactory notifier;

    /**
     * Set true only by onFingerprintAuthenticated and cleared by a typed passcode. It decides
     * whether onLoginSuccess stores the passcode and whether help retries the fingerprint.
     */
    private boolean usingFingerprint = false;

    /**
     * Returns Unit so it can be passed as a Kotlin function reference to PromptDialog; it is one
     * of the two handlers for request code 6103.
     */
    @NotNull
    private Unit onRegainAccessRequested() {
        startRegainAccess();
        return Unit.INSTANCE;
    }

    /**
     * Consumes the Enter key on the passcode field. With an incomplete code it shows the too-short
     * error; with a complete code it does nothing, because onPasscodeEntered has already started
     * the login.
     */
    private class PasscodeEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (!passcodeView.isComplete()) {
                    notifier
                            .makeError(
                                    requireView(),
                                    null,
                                    new NotifyException(),
                                    getString(R.string.new_user_pin_too_short),
                                    NotifyLength.Short.INSTANCE,
                                    NotifyType.Error.INSTANCE)
                            .confirm();
                }
                return true;
            }
            // Other keys, and actions without a key event, fall through to the field's default
            // handling.
            return false;
        }
    }

    @NonNull
    private Unit showFullIdFlowError(final Exception error) {
        notifier
                .makeError(
                        requireView(),
                        null,
                        new NotifyException(),
                        error.getLocalizedMessage(),
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                .confirm();

        return Unit.INSTANCE;
    }

    @NonNull
    private Unit onFullIdFlowError() {
        // Offered as one of the two handlers for request code 7030 in onActivityResult.
        LogInFailureDialogs.callBlockedNumber(this.requireActivity(), this::showFullIdFlowError);

        return Unit.INSTANCE;
    }

    @NonNull
    private Unit onFullIdFlowCancelled() {
        // Offered alongside onFullIdFlowError for request code 7030, and sends the host back to
        // the start.
        getCallback().onReturnToStart();
        return Unit.INSTANCE;
    }

    @NonNull
    private Unit showRegainAccessError(final Exception error) {
        notifier
                .makeError(
                        requireView(),
                        null,
                        new NotifyException(),
                        error.getLocalizedMessage(),
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                .confirm();

        return Unit.INSTANCE;
    }

    @NonNull
    private Unit onRegainAccessError() {
        // Handler for request code 7031, reporting failures through showRegainAccessError.
        LogInFailureDialogs.callBlockedNumber(this.requireActivity(), this::showRegainAccessError);

        return Unit.INSTANCE;
    }

    @NonNull
    private Unit onRegainAccessCancelled() {
        // Handler for request code 6141, which opens regain access again.
        startRegainAccess();
        return Unit.INSTANCE;
    }

    private Unit returnToStart() {
        // Second handler for request code 6103, paired with onRegainAccessRequested.
        getCallback().onReturnToStart();

        return Unit.INSTANCE;
    }

    /**
     * These adapters match the observer and click-listener signatures and ignore their argument.
     */
    private void onFullIdRequested(@Nullable final Unit it) {
        startFullIdFlow();
    }

    private void onRaiseIdLevelToggled(@Nullable final Boolean it) {
        startRaiseIdLevelFlow();
    }

    private void onForgotPasscodeClicked(final View view) {
        startRegainAccess();
    }

    private void onPasscodeEntered(final PasscodeView view, final int i, final String passcode) {
        // The listener can fire before all digits are entered, so login starts only once the view
        // reports a complete code.
        if (view.isComplete()) {
            this.passcode = view.getPasscode();

            // Clearing the flag keeps a passcode typed by hand from being stored as the
            // fingerprint passcode on success.
            usingFingerprint = false;

            getViewModel().login(this.passcode, AuthenticationContext.PIN);
        }
    }

    private void onProgressStarted(Unit progressStarted) {
        setActivityProgress(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to all four handlers, each tied to its own request code: 7030,
        // 7031, 6141 and 6103.
        PromptDialog.handleSecondaryResult(
                7030,
                requestCode,
                resultCode,
                this::onFullIdFlowError,
                this::onFullIdFlowCancelled);
        PromptDialog.handlePrimaryResult(
                7031, requestCode, resultCode, this::onRegainAccessError);

        PromptDialog.handlePrimaryResult(
                6141, requestCode, resultCode, this::onRegainAccessCancelled);

        PromptDialog.handleSecondaryResult(
                6103,
                requestCode,
                resultCode,
                this::onRegainAccessRequested,
                this::returnToStart);
    }

    /**
     * Contract the host activity must implement; getCallback casts the activity to it.
     */
    interface LoginFragmentCallback {
        void onLoginAborted();

        void onReturnToStart();

        void onAccountReset();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here on attach means the cast in getCallback does not fail later with a
        // ClassCastException.
        Preconditions.checkArgument(
                context instanceof LoginFragmentCallback, "Activity must implement Callback");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called so the help menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets an empty bold title, so the toolbar shows no text.
        FragmentExtensionsKt2.setBoldTitle(this, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscriptions_login;
    }

    @Override
    protected void initViewModel(@NonNull SubscriptionsLoginViewModel subscriptionsLoginViewModel) {
        super.initViewModel(subscriptionsLoginViewModel);

        // The observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        subscriptionsLoginViewModel.getShowFullIdFlow()
                .observe(getViewLifecycleOwner(), this::onFullIdRequested);

        subscriptionsLoginViewModel.getIdentificationPending()
                .observe(getViewLifecycleOwner(), this::onProgressStarted);

        // waitingForApproval opens the NemId level raise from the fragment, while
        // identificationCancelled below opens the Tupas one from the activity.
        subscriptionsLoginViewModel.getWaitingForApproval()
                .observe(getViewLifecycleOwner(), this::onRaiseIdLevelToggled);

        subscriptionsLoginViewModel.getIdentificationCancelled()
                .observe(getViewLifecycleOwner(), this::startRaiseIdLevelTupas);

        subscriptionsLoginViewModel.getDismiss()
                .observe(getViewLifecycleOwner(), this::startValidateSsn);

        // The Boolean carried by identificationLoading is passed on as the isValidAddress flag.
        subscriptionsLoginViewModel.getIdentificationLoading()
                .observe(getViewLifecycleOwner(), missingAddress -> startMissingAddressFlow(missingAddress));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_rp_login, menu);
    }


    @Override
    protected void onLoginSuccess(LoginResponse loginResponse) {
        // fingerprintHelper exists whenever usingFingerprint is true, since only the helper's
        // callback sets the flag.
        if (usingFingerprint) {
            fingerprintHelper.storePasscode(passcode);
        }

        // The alias is built from the stored phone number as a private payment alias, and its hash
        // is saved before identification starts.
        final String alias = AliasTypeResolver.resolve(
                AppPreferences.getInstance().getPhoneNumber(),
                AliasType.PrivatePayment,
                false);

        preferences.storeAliasHash(alias);

        AppPreferences.getInstance().setUserName(
                loginResponse.getIdentificationData().getName());

        pendingRequestCode = 4325;

        // Identification receives the mainframe data together with the whole login response.
        getViewModel().startIdentification(loginResponse.getMainframeData(), loginResponse);
    }

    @Override
    protected void onLoginChallenge(LoginResponse loginResponse) {}

    @Override
    protected void onNavigateHome() {
        getCallback().onLoginAborted();
    }

    @Override
    protected void onNavigateHelp() {
        // The input is cleared first, so either path starts from an empty passcode.
        resetPasscodeInput();

        if (usingFingerprint) {
            fingerprintHelper.retry();
        } else {
            startNewLoginFlow();
        }
    }

    @Override
    protected void onLoginCancelled() {
        // Shows a short error with no message text, then clears the input for another attempt.
        notifier
                .makeError(
                        requireView(),
                        null,
                        new NotifyException(),
                        null,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                .confirm();

        resetPasscodeInput();
    }

    @Override
    public void handleLoginEvent(final BaseLoginViewModel.LoginEvent event) {
        // The base class handles the event first; the branches below add the subscription-specific
        // steps.
        super.handleLoginEvent(event);

        if (event instanceof BaseLoginViewModel.LoginEvent.Dismissed) {
            // The user session is re-enabled before the host is told the account was reset.
            BaseApplication.getInstance().enableUserSession();
            getCallback().onAccountReset();
        } else if (event instanceof BaseLoginViewModel.LoginEvent.CheckIdentification) {
            pendingAction = (BaseLoginViewModel.LoginEvent.CheckIdentification) event;

            // The handler is set up with the Dismiss action and the view model as receiver.
            userIdentificationHandler.init(
                    requireContext(),
                    pendingAction.getIntrepidData(),
                    UserIdentificationHandler.HandlerAction.Dismiss.INSTANCE,
                    getViewModel());
        } else if (event instanceof BaseLoginViewModel.LoginEvent.Idle) {
            ((SubscriptionsActivity) this.getActivity()).disableLogin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        // For the help item it tracks PickerEvent.Start, then opens the help URL with ACTION_VIEW.
        switch (itemId) {
            case R.id.menu_help:
                tracker.track(PickerEvent.Start.INSTANCE);

                Uri uri = Uri.parse(this.getString(R.string.login_help_url));

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    ActivityLauncher.startActivitySafely(this.getActivity(), intent);
                } catch (ActivityNotResolvedException e) {
                    notifier
                            .makeError(
                                    requireView(),
                                    null,
                                    new NotifyException(),
                                    e.getLocalizedMessage(),
                                    NotifyLength.Short.INSTANCE,
                                    NotifyType.Error.INSTANCE)
                            .confirm();
                }

                return true;
            case android.R.id.home:
                // Returning false leaves the Up action to the activity.
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Like onBiometricRequested and onRetryRequested below, this clears the passcode before
     * showing its dialog, so the user starts over after dismissing it.
     */
    @Override
    protected void onOtpRequested() {
        resetPasscodeInput();
        LogInFailureDialogs.showBlockedUserForgotDialog(this);
    }

    @Override
    protected void onOtpError(final Throwable t) {}

    @Override
    protected void onOtpReceived(final String otp) {

    }

    @Override
    protected void onBiometricRequested() {
        resetPasscodeInput();

        LogInFailureDialogs.showOtpBlockedDialog(this);
    }

    @Override
    protected void onPasswordRequested() {
        // Anchored on the data frame rather than the root view; the passcode is left as entered.
        notifier
                .makeError(
                        dataFrame,
                        null,
                        new NotifyException(),
                        this.getString(R.string.error_too_many_requests),
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                .confirm();
    }

    @Override
    protected void onPasswordError(Throwable t) {
        // The throwable is converted to a ServiceError so the notifier can build the message, and
        // it is logged at debug level before being shown.
        ServiceError error = ServiceErrorKt.toServiceError(t);

        Timber.d(t);

        notifier
                .makeServiceError(
                        dataFrame,
                        error,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                .confirm();

        resetPasscodeInput();
    }

    @Override
    protected void onRetryRequested() {
        resetPasscodeInput();
        LogInFailureDialogs.showUserNotFoundDialog(this);
    }

    @Override
    protected void onLoginError(Throwable t) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen records another login start.
        trackLoginStarted();
    }

    /**
     * Unlike resetPasscodeInput, this neither refocuses the field nor resets the fingerprint
     * helper, and it needs the view to exist.
     */
    public void clearPasscode() {
        passcodeView.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pairs with the pause in onStop, so the helper is reset each time the fragment starts and
        // paused each time it stops.
        if (fingerprintHelper != null) {
            fingerprintHelper.reset();
        }
    }

    private void setupPasscodeEditorAction() {
        passcodeView.setOnEditorActionListener(new PasscodeEditorActionListener());
    }

    @Override
    public void onFingerprintAuthenticated(final String passcode) {
        // The passcode comes from the fingerprint helper; keeping it lets onLoginSuccess store it
        // again.
        this.passcode = passcode;

        usingFingerprint = true;

        getViewModel().login(passcode, AuthenticationContext.FINGERPRINT);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (fingerprintHelper != null) {
            fingerprintHelper.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dataFrame = view.findViewById(R.id.data_frame);

        TextView nameView = view.findViewById(R.id.tv_name);
        TextView phoneView = view.findViewById(R.id.tv_phone);

        passcodeView = view.findViewById(R.id.pv_passcode);
        passcodeView.requestFocus();

        TextView fingerprintInfoView = view.findViewById(R.id.tv_fingerprint_info);
        TextView passwordInfoView = view.findViewById(R.id.tv_password_info);

        keyboardView = view.findViewById(R.id.keyboard);

        // Fingerprint login needs both device support and the user's setting. Otherwise
        // fingerprintHelper stays null and the forgot-passcode text stays visible.
        boolean fingerprintIsAvailable =
                FingerprintHelper.getInstance().isFingerprintAvailable()
                        && AppPreferences.getInstance().isFingerprintUserEnabled();

        if (fingerprintIsAvailable) {
            fingerprintInfoView.setVisibility(View.VISIBLE);
            // With fingerprint, the forgot-passcode text is hidden, though its click listener is
            // still attached below.
            passwordInfoView.setVisibility(View.GONE);

            FingerprintAnimationView fingerprintAnimationView =
                    new FingerprintAnimationView(getContext());

            ViewGroup fingerprintWrapper = view.findViewById(R.id.fingerprint_wrapper);
            fingerprintWrapper.addView(fingerprintAnimationView);
            // The animation view starts hidden and is handed to both the helper and the passcode
            // view.
            fingerprintAnimationView.setVisibility(View.GONE);

            fingerprintHelper =
                    new FingerprintLoginHelper(
                            getContext(),
                            fingerprintAnimationView,
                            passcodeView,
                            fingerprintInfoView,
                            this);

            fingerprintInfoView.setText(getString(R.string.android_fingerprint_help));
            passcodeView.setFingerprintAnimationView(fingerprintAnimationView);
        }

        passwordInfoView.setOnClickListener(this::onForgotPasscodeClicked);
        passcodeView.setPasscodeInputListener(this::onPasscodeEntered);

        setupPasscodeEditorAction();

        nameView.setText(userName);

        // The phone number is formatted for display only; the field keeps the raw value.
        final String formattedPhone = PhoneNumberHelper.formatForDisplay(phoneNumber);
        phoneView.setText(formattedPhone);

        // Shows the app's own keyboard for passcode input.
        KeyboardUtils.showCustomKeyboard(keyboardView);

    }

    private LoginFragmentCallback getCallback() {
        // requireActivity throws if the fragment is detached; the cast holds because onAttach
        // checked the interface.
        return (LoginFragmentCallback) requireActivity();
    }

    private void startRegainAccess() {
        // Started from the fragment with request code 341, so the result arrives in this
        // fragment's onActivityResult.
        startActivityForResult(
                RegainAccessActivity.Companion.createIntent(requireActivity()), 341);
    }

    private void startValidateSsn(Unit userAlreadyExists) {
        Activity activity = getActivity();

        // Launched from the activity, so the result goes to the activity; if the fragment is
        // detached, the launch is skipped.
        if (activity != null) {
            activity.startActivityForResult(ValidateSsnActivity.createIntent(activity), 41473);
        }
    }

    private void startMissingAddressFlow(final boolean isValidAddress) {
        Activity activity = getActivity();

        if (activity != null) {
            Intent intent =
                    MissingAddressFlowActivity.Companion.createIntent(activity, isValidAddress);

            activity.startActivityForResult(intent, MANUAL_REGISTRATION_REQUEST_CODE);
        }
    }

    private void startRaiseIdLevelTupas(Unit raiseIdLevelCancelled) {
        Activity activity = getActivity();

        if (activity != null) {
            Intent intent =
                    RaiseIdLevelActivity.createIntent(
                            activity, RaiseIdLevelActivity.IdLevelType.Tupas.INSTANCE);
            activity.startActivityForResult(intent, RAISE_ID_LEVEL_FLOW);
        }
    }

    private void startFullIdFlow() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            Intent intent = FullIdFlowActivity.Companion.createIntent(activity, FullIdOrigin.Login.INSTANCE);

            // Launched from the fragment, so its result comes to this fragment's onActivityResult.
            startActivityForResult(intent, FULL_ID_FLOW);
        }
    }

    private void startRaiseIdLevelFlow() {
        if (getActivity() != null) {
            Intent intent =
                    RaiseIdLevelActivity.Companion.createIntent(
                            getActivity(), RaiseIdLevelActivity.IdLevelType.NemId.INSTANCE);

            startActivityForResult(intent, RAISE_ID_LEVEL_FLOW);
        }
    }

    private void startNewLoginFlow() {
        // Shown when help is requested without fingerprint login.
        LogInFailureDialogs.showLogInFailureForgotDialog(this);
    }

    private void resetPasscodeInput() {
        // Clears and refocuses the field, and resets the fingerprint helper when one exists, so
        // both input paths start over.
        passcodeView.clear();
        passcodeView.requestFocus();

        if (fingerprintHelper != null) {
            fingerprintHelper.reset();
        }
    }
}
