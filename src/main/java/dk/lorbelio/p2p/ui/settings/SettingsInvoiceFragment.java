/*
 * Shows and changes two settings through switches: invoice sign-up and recurring payments. onStart
 * subscribes to user toggles and reloads both states, which are kept in invoiceSignedUp and
 * recurringSettings. A toggle equal to the stored state is ignored. Turning invoices on navigates
 * to sign-up, and turning them off goes through a confirmation prompt. Turning recurring payments
 * off first asks the view model for agreements, and accepted ones lead to a prompt pointing to
 * subscriptions. Prompt outcomes return through onActivityResult, and a cancelled or dismissed
 * prompt flips the switch back silently.
 */
package dk.lorbelio.p2p.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.features.FeatureFlags;

import kotlin.Unit;

import com.trello.rxlifecycle3.android.FragmentEvent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.service.RecurringPaymentService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException;
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse;
import dk.lorbelio.p2p.service.model.recurring.Agreements;
import dk.lorbelio.p2p.service.model.recurring.Settings;
import dk.lorbelio.p2p.widget.SwitchSettingView;
import error.handling.ErrorDetailsFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import ui2.UpgradeDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SettingsInvoiceFragment extends LegacyFragment {

    public static final String TAG = SettingsInvoiceFragment.class.getName();

    /**
     * Request codes given to PromptDialog and passed again in onActivityResult. They must differ so that each
     * prompt result reaches only its own callbacks.
     */
    private static final int REQUEST_CODE_INVOICE_OFF = 1531;
    private static final int REQUEST_CODE_AGREEMENTS_FEATURE_OFF = 1532;

    /**
     * Filled by the injection in onAttach, which runs before onCreate reads it to build the view
     * model.
     */
    @Inject
    ViewModelFactory<SettingsInvoiceViewModel> viewModelFactory;
    /**
     * Delivers agreements, errors and loading state through the LiveData observed in
     * observeViewModel.
     */
    private SettingsInvoiceViewModel viewModel;

    @Inject
    InvoiceService invoiceService;

    @Inject
    FeatureFlags featureFlags;

    @Inject
    NotifyFactory notificationHelper;

    private SwitchSettingView recurringSwitch;
    private SwitchSettingView invoiceSwitch;

    private NavController navController;

    /**
     * Recurring settings from the last successful load. onRecurringToggled compares toggles
     * against isStatusOn(), and onRecurringUpdated updates this object after a change.
     */
    private Settings recurringSettings;
    /**
     * Last known invoice sign-up state. It stays false until onInvoiceStatusLoaded sets it, and is
     * reset to false after a successful deactivation.
     */
    private boolean invoiceSignedUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_invoice, container, false);

        recurringSwitch = view.findViewById(R.id.ssv_recurring_payments);
        invoiceSwitch = view.findViewById(R.id.ssv_invoices);

        // Kept for sign-up and subscriptions navigation triggered later by toggles and prompt
        // results.
        navController = NavHostFragment.findNavController(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment's ViewModelStore lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsInvoiceViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getViewLifecycleOwner is only available once the view exists, so observing starts here
        // rather than in onCreate.
        observeViewModel(viewModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Must run before onCreate, because viewModelFactory is used there.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // skip(1) drops the first emission, so only later changes reach the handler. debounce(333
        // ms) passes only the last value of a quick burst; on, off, on within 333 ms gives a
        // single "on". The subscription ends at onStop and is recreated on every onStart.
        // observeOn moves delivery back to the main thread, since timed debounce emits on RxJava's
        // computation scheduler by default.
        recurringSwitch.observeChecked()
                .skip(1).debounce(333, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecurringToggled, Timber::d);

        invoiceSwitch.observeChecked()
                .skip(1).debounce(333, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInvoiceToggled, Timber::d);

        // Both states are reloaded on every start, so changes made on other screens, such as
        // invoice sign-up, are picked up.
        refreshInvoiceStatus();
        refreshRecurringStatus();
    }

    private void refreshInvoiceStatus() {
        // The loading state is cleared by onInvoiceStatusLoaded or onInvoiceStatusError.
        invoiceSwitch.setLoading(true);

        loadInvoiceStatus();
    }

    private void refreshRecurringStatus() {
        recurringSwitch.setLoading(true);

        // Bound until STOP, so a load still running when the screen stops is disposed without
        // updating the switch.
        RecurringPaymentService.getInstance()
                .getSettings()
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecurringStatusLoaded, this::onRecurringStatusError);
    }

    /**
     * Errors hide the recurring switch, agreements drive the turn-off decision, and loading drives
     * the recurring spinner.
     */
    private void observeViewModel(SettingsInvoiceViewModel viewModel) {
        viewModel.getError().observe(getViewLifecycleOwner(), this::onInvoiceError);
        viewModel.getAgreements().observe(getViewLifecycleOwner(), this::handleAgreements);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setRecurringLoading);
    }

    /**
     * Turning on sends no request here and only navigates to sign-up. Turning off first asks for
     * confirmation, and the prompt result comes back through onActivityResult.
     */
    private void onInvoiceToggled(Boolean value) {

        // A value equal to the stored state needs no action. For example, after a load sets
        // invoiceSignedUp to true, an emitted true returns here.
        if (invoiceSignedUp == value) {
            return;
        }

        if (value) { //Turn ON
            // Only navigation happens here; invoiceSignedUp is unchanged until a later reload in
            // onStart.
            navController.navigate(SettingsDirections.Companion.actionInvoiceSignUp());
        } else { //Turn OFF

            showInvoiceOffPrompt();
        }
    }

    private void showInvoiceOffPrompt() {

        PromptDialog.showPrompt(
                this,
                REQUEST_CODE_INVOICE_OFF,
                getString(R.string.invoice_toggle_off_headline),
                getString(R.string.invoice_toggle_off_text),
                getString(R.string.invoice_toggle_off_submit),
                getString(R.string.invoice_toggle_off_cancel)
        );
    }

    private void onRecurringToggled(Boolean value) {

        // Disabling goes through the agreements check in disableRecurringPayments, while enabling
        // updates the setting directly.
        if (recurringSettings.isStatusOn() == value) {
            return;
        }

        if (value) {
            setRecurringStatus(true);
        } else {
            disableRecurringPayments();
        }
    }

    /**
     * Bound until DESTROY_VIEW rather than STOP, so an update still delivers its result if the
     * screen stops but keeps its view.
     */
    private void setRecurringStatus(final boolean status) {
        recurringSwitch.setLoading(true);

        RecurringPaymentService.getInstance()
                .updateSettings(status)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onRecurringUpdated(status, result),
                        this::onRecurringUpdateError
                );
    }

    /**
     * The answer arrives asynchronously in handleAgreements through the view model's agreements
     * LiveData.
     */
    private void disableRecurringPayments() {
        viewModel.getSubscriptionsAgreements();
    }

    /**
     * Keeps only agreements whose status is exactly "Accepted", compared case-sensitively. With
     * two agreements, one "Accepted" and one with any other status, the prompt lists one. With
     * none, recurring payments are switched off directly.
     */
    private void handleAgreements(Agreements agreements) {
        List<AgreementResponse> acceptedAgreements = new ArrayList<>();

        for (AgreementResponse agreement : agreements.getAgreements()) {
            if ("Accepted".equals(agreement.getStatus())) {
                acceptedAgreements.add(agreement);
            }
        }

        if (acceptedAgreements.size() > 0) {
            showActiveAgreementsPrompt(acceptedAgreements);
        } else {
            setRecurringStatus(false);
        }
    }

    /**
     * Errors from the view model hide the recurring switch, not the invoice switch, and show the
     * message mapped from the throwable.
     */
    private void onInvoiceError(Throwable throwable) {
        recurringSwitch.disableAndHide();

        notificationHelper.makeError(
                requireView(),
                throwable,
                new NotifyException(),
                BackendErrorMapper.getErrorMessage(throwable),
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE
        ).confirm();
    }

    private void setRecurringLoading(Boolean isLoading) {
        recurringSwitch.setLoading(isLoading);
    }

    private void loadInvoiceStatus() {

        // Subscribed from onStart on each start but bound until DESTROY_VIEW.
        invoiceService.observeInvoiceSignedUp()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInvoiceStatusLoaded, this::onInvoiceStatusError);
    }

    private void requestInvoiceDeactivation() {

        invoiceService.setInvoiceSignUp(false)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInvoiceDeactivated, this::onInvoiceDeactivationError);
    }

    /**
     * Success needs a non-null result, isSuccess, and non-null data. Anything else hides the
     * invoice switch. The loading state is cleared in both cases.
     */
    private void onInvoiceStatusLoaded(ServiceResult2<InvoiceSignedUp> result) {

        if (result != null && result.isSuccess() && result.getData() != null) {
            invoiceSignedUp = result.getData().isSignedUp();
            invoiceSwitch.setCheckedSilently(invoiceSignedUp);
        } else {
            invoiceSwitch.disableAndHide();
        }

        invoiceSwitch.setLoading(false);
    }

    private void onInvoiceStatusError(Throwable error) {
        invoiceSwitch.disableAndHide();
        invoiceSwitch.setLoading(false);
    }

    private void onInvoiceDeactivated(ServiceResult2<?> result) {

        // On success the stored state and the switch are both set to off.
        if (result != null && result.isSuccess()) {
            invoiceSignedUp = false;
            invoiceSwitch.setCheckedSilently(false);
            invoiceSwitch.setLoading(false);

        } else {
            // The user had switched invoices off, so flipping silently puts the switch back on
            // without firing onInvoiceToggled again. The notification gets no throwable and no
            // message.
            invoiceSwitch.toggleSilently();

            notificationHelper.makeError(requireView(), null, new NotifyException(),null, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        }

        invoiceSwitch.setLoading(false);
    }

    private void onInvoiceDeactivationError(Throwable error) {

        invoiceSwitch.toggleSilently();
        invoiceSwitch.setLoading(false);
        // Starts from a generic message. An Azure backend exception replaces it only when it has
        // an error code and a non-empty message.
        String error_message = ErrorDetailsFactory.createGenericErrorDetails(getContext(), null,new NotifyException()).getUserMessage();

        if (error instanceof AzureBackendException) {
            AzureBackendException azureError = (AzureBackendException) error;

            if (azureError.getErrorCode() != null && !TextUtils.isEmpty(azureError.getMessage())) {
                error_message = azureError.getMessage();
            }
        }

        notificationHelper.makeError(requireView(), error, new NotifyException(), error_message, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }

    private void onRecurringStatusLoaded(ServiceResult2<Settings> result) {
        // On success the settings are kept for later comparisons and the switch is set without
        // emitting a toggle. Any other result hides the switch.
        if (result != null && result.isSuccess() && result.getData() != null) {
            recurringSettings = result.getData();
            recurringSwitch.setCheckedSilently(recurringSettings.isStatusOn());
        } else {
            recurringSwitch.disableAndHide();
        }
        recurringSwitch.setLoading(false);
    }

    private void onRecurringStatusError(Throwable throwable) {
        recurringSwitch.disableAndHide();

        notificationHelper.makeError(
                requireView(),
                throwable,
                new NotifyException(),
                BackendErrorMapper.getErrorMessage(throwable),
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE
        ).confirm();
    }

    /**
     * The requested status is stored locally and shown silently. The result object itself is not
     * read.
     */
    private void onRecurringUpdated(boolean status, ServiceResult2<?> result) {
        recurringSettings.setStatusOn(status);
        recurringSwitch.setCheckedSilently(recurringSettings.isStatusOn());
        recurringSwitch.setLoading(false);
    }

    private void onRecurringUpdateError(Throwable throwable) {
        recurringSwitch.disableAndHide();

        notificationHelper.makeError(
                requireView(),
                throwable,
                new NotifyException(),
                BackendErrorMapper.getErrorMessage(throwable),
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE
        ).confirm();
    }

    /**
     * Builds one line per accepted agreement as "\t\t• Merchant - Plan", adding "\n" only before
     * the second and later lines. For agreements A/Monthly and B/Yearly this gives "\t\t• A -
     * Monthly\n\t\t• B - Yearly", which is inserted into the warning message.
     */
    private void showActiveAgreementsPrompt(List<AgreementResponse> acceptedAgreements) {

        String merchantList = "";
        for (int i = 0; i < acceptedAgreements.size(); i++) {

            if (!TextUtils.isEmpty(merchantList)) {
                merchantList += "\n";
            }
            merchantList += "\t\t•" + " " + acceptedAgreements.get(i).getMerchant().getName() + " - " + acceptedAgreements.get(i).getPay().getPlan();
        }

        PromptDialog.showPrompt(
                this,
                REQUEST_CODE_AGREEMENTS_FEATURE_OFF,
                getString(R.string.mpr_warning_feature_off_screen_title),
                getString(R.string.mpr_warning_feature_off_message, merchantList),
                getString(R.string.mpr_warning_feature_off_button),
                getString(R.string.cancel),
                R.drawable.ic_warning,
                false
        );
    }

    private void navigateToSubscriptions() {

        // When a forced upgrade dialog is shown, navigation is skipped.
        if (showUpgradeIfRequired()) {
            return;
        }

        navController.navigate(R.id.subscriptionsOverviewNavGraph);
    }

    // Returns true when a forced upgrade dialog was shown instead of navigating
    private boolean showUpgradeIfRequired() {

        if (featureFlags.isSubsMigrationForceUpgrade()) {
            UpgradeDialogs.showForceUpgradeDialog(this);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both handlers are called for every result. Each dispatches to its confirm, cancel or
        // dismiss callback, given in that order, for its own request code.
        PromptDialog.handleCloseResult(
                REQUEST_CODE_INVOICE_OFF,
                requestCode,
                resultCode,
                this::onTurnOffInvoicesConfirmed,
                this::onInvoicePromptCancelled,
                this::onInvoicePromptDismissed
        );

        PromptDialog.handleCloseResult(
                REQUEST_CODE_AGREEMENTS_FEATURE_OFF,
                requestCode,
                resultCode,
                this::onAgreementsPromptConfirmed,
                this::onAgreementsPromptCancelled,
                this::onAgreementsPromptDismissed
        );
    }

    /**
     * Returning Unit lets these methods be passed as Kotlin function references to PromptDialog.
     */
    private Unit onTurnOffInvoicesConfirmed() {
        turnOffInvoices();
        return Unit.INSTANCE;
    }

    private Unit onInvoicePromptCancelled() {
        // The switch was turned off to open the prompt, so flipping it silently shows invoices as
        // on again.
        invoiceSwitch.toggleSilently();
        return Unit.INSTANCE;
    }

    private Unit onInvoicePromptDismissed() {
        invoiceSwitch.toggleSilently();
        return Unit.INSTANCE;
    }

    private Unit onAgreementsPromptConfirmed() {
        // Recurring payments are not switched off here; the user is sent to manage subscriptions
        // instead.
        navigateToSubscriptions();
        return Unit.INSTANCE;
    }

    private Unit onAgreementsPromptCancelled() {
        // Clears the spinner driven by the view model's loading state, then flips the recurring
        // switch back on without emitting a toggle.
        recurringSwitch.setLoading(false);
        recurringSwitch.toggleSilently();
        return Unit.INSTANCE;
    }

    private Unit onAgreementsPromptDismissed() {
        recurringSwitch.setLoading(false);
        recurringSwitch.toggleSilently();
        return Unit.INSTANCE;
    }

    private void turnOffInvoices() {
        invoiceSwitch.setLoading(true);

        requestInvoiceDeactivation();
    }
}
