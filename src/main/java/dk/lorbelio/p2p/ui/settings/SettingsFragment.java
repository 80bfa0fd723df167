/*
 * Builds and drives the settings screen. onCreateView inflates the layout, keeps views in fields,
 * and picks which rows are visible from feature flags, region, build and device checks. It then
 * wires row clicks and switch listeners and starts loading the remote user settings. The local
 * toggles read their state from AppPreferences in onViewCreated and write changes back through
 * static listeners, while the online switch is driven by OnlineRepository streams observed on the
 * main thread. The fragment registers with EventBus in onCreate and unregisters in onDestroy, so
 * change events show success toasts, and choosing a new language restarts the app's task.
 */
package dk.lorbelio.p2p.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import javax.inject.Inject;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageFragment;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyKt;
import dk.lorbelio.p2p.feature.online.repository.HasUserOnlineEnabled;
import dk.lorbelio.p2p.feature.online.repository.OnlineRepository;
import dk.lorbelio.p2p.feature.online.repository.UserOnlineEnabled;
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt;
import dk.lorbelio.p2p.helper.FingerprintHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.language.Language;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.service.background.PayFromLockScreenService;
import dk.lorbelio.p2p.service.model.userretail.UserSettingsResponse;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.userretail.UserRetailService;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.pos.PosHelper;
import dk.lorbelio.p2p.utils.AppPreferences;

import events.NameUpdatedEvent;
import events.PinChangedEvent;
import events.SettingsChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SettingsFragment extends LegacyFragment {
    public static final String TAG = SettingsFragment.class.getName();

    /**
     * View fields are assigned in onCreateView and read later by click handlers, async result
     * handlers and hasVisibleFeatureRows, so they hold usable views only once the view has been
     * created.
     */
    private View userProfileRow;
    private View emailRow;
    private View receiptsRow;
    private View invoiceRow;
    private View languageRow;
    private View themeRow;
    private TextView phoneNumberText;
    private TextView userNameText;
    private TextView phoneNumberLabelText;
    private TextView emailText;
    private SwitchCompat soundSwitch;
    private SwitchCompat notificationsSwitch;
    private SwitchCompat onlineSwitch;
    private SwitchCompat fingerprintSwitch;
    private View nearbyRow;
    private View onlineRow;
    private SwitchCompat nearbySwitch;
    /**
     * The injected fields stay null until the inject call in onCreate has run.
     */
    @Inject
    UserRetailService userSettingsRepository;
    @Inject
    OnlineRepository onlineSettingsRepository;
    @Inject
    AccountsRepository accountsRepository;
    @Inject
    LanguageManager languageManager;
    @Inject
    FeatureFlags features;
    @Inject
    BuildEnvironmentChecker versionInfo;
    @Inject
    NotifyFactory dialogHelper;

    /**
     * Set in onCreateView and reused by most click handlers; openUserProfile is static and instead
     * finds its controller from the clicked view.
     */
    private NavController navController;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, which reads languageManager, versionInfo and
        // features.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
        // Pairs with the unregister in onDestroy (not onDestroyView), so the onEvent overloads
        // below receive events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Looked up once here so every later click handler can navigate without another lookup.
        navController = NavHostFragment.findNavController(this);

        final TextView versionText = view.findViewById(R.id.version);
        final TextView passcodeLabelText = view.findViewById(R.id.fragment_settings_passcode_text);
        phoneNumberText = view.findViewById(R.id.fragment_settings_phonenumber_text);
        userNameText = view.findViewById(R.id.tv_user_name);
        phoneNumberLabelText = view.findViewById(R.id.tv_phone_number);

        emailText = view.findViewById(R.id.fragment_settings_email_text);
        soundSwitch = view.findViewById(R.id.fragment_settings_sound_switch);
        fingerprintSwitch = view.findViewById(R.id.fragment_settings_fingerprint_switch);
        notificationsSwitch = view.findViewById(R.id.fragment_settings_notifications_switch);
        nearbySwitch = view.findViewById(R.id.fragment_settings_nearby_switch);
        onlineSwitch = view.findViewById(R.id.fragment_settings_online_switch);
        languageRow = view.findViewById(R.id.w_fragment_settings_language);
        TextView languageLabel = view.findViewById(R.id.tv_language_translation);
        // The label shows the language languageManager currently holds; onLanguageSelected finds
        // this same view id again to update it.
        languageLabel.setText(languageManager.getLanguage().getLabel());
        // The lambda captures the root view so the menu handler can later find the language label
        // inside it.
        languageRow.setOnClickListener(row -> showLanguageMenu(view, row));
        // Maps the AppCompat default night mode to a Theme, so the label matches the mode active
        // when the view is inflated.
        final Theme currentTheme = currentThemeOption();
        themeRow = view.findViewById(R.id.w_fragment_settings_theme);
        final TextView themeLabel = view.findViewById(R.id.tv_theme_selection);
        themeLabel.setText(currentTheme.getLabel());
        // The theme picker is shown only on non-release builds where
        // versionInfo.isVersionAtLeast(29) is true; in all other cases the row is GONE and cannot
        // be tapped.
        themeRow.setVisibility((!versionInfo.isReleaseBuild() && versionInfo.isVersionAtLeast(29)) ? View.VISIBLE : View.GONE);
        // The label itself is passed, so onThemeSelected can update its text directly without
        // searching the view tree.
        themeRow.setOnClickListener(row -> showThemeMenu(themeLabel, row));

        // Hosts a RoundedUserImageFragment in the profile image container through the child
        // fragment manager, so that fragment is managed together with this one.
        FragmentExtensionsKt.replaceFragment(
                getChildFragmentManager(),
                R.id.w_rounded_profile_image,
                RoundedUserImageFragment.newInstance(),
                RoundedUserImageFragment.Companion.getFragmentTag(),
                false
        );


        // Takes the four toggle labels out of accessibility traversal, so screen readers do not
        // visit them as separate items.
        view.findViewById(R.id.fragment_settings_notifications_label).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        view.findViewById(R.id.fragment_settings_sound_label).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        view.findViewById(R.id.fragment_settings_nearby_label).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        view.findViewById(R.id.fragment_settings_online_label).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        nearbyRow = view.findViewById(R.id.fragment_settings_nearby_row);
        onlineRow = view.findViewById(R.id.fragment_settings_online_row);

        // Release builds show safeVersionName and all other builds show describeVersion; the
        // result is put into the version_text format string.
        String version = versionInfo.isReleaseBuild() ?
                versionInfo.safeVersionName(getActivity())
                :
                versionInfo.describeVersion(getActivity());
        versionText.setText(String.format(getString(R.string.version_text), version));
        // Shows the loading message until handleUserSettings replaces it with the server email, or
        // showDefaultProfile clears it.
        emailText.setText(getString(R.string.loader_message));
        // The passcode itself is never read or displayed; the row always shows this fixed masked
        // placeholder.
        passcodeLabelText.setText("* * * *");

        userProfileRow = view.findViewById(R.id.fragment_settings_userprofile_row);
        View phoneNumberRow = view.findViewById(R.id.fragment_settings_phonenumber_row);
        View passcodeRow = view.findViewById(R.id.fragment_settings_passcode_row);
        View agreementRow = view.findViewById(R.id.fragment_settings_agreement_row);
        View soundRow = view.findViewById(R.id.fragment_settings_sound_row);
        View notificationsRow = view.findViewById(R.id.fragment_settings_notifications_row);
        emailRow = view.findViewById(R.id.fragment_settings_email_row);
        receiptsRow = view.findViewById(R.id.fragment_settings_receipts_row);
        View limitsRow = view.findViewById(R.id.fragment_settings_limits_row);
        invoiceRow = view.findViewById(R.id.fragment_settings_invoice_row);
        View addressRow = view.findViewById(R.id.fragment_settings_address_row);
        View fingerprintRow = view.findViewById(R.id.fragment_settings_fingerprint_row);
        View payWithoutPinRow = view.findViewById(R.id.fragment_settings_pay_without_pin_row);
        View connectRow = view.findViewById(R.id.w_connect);
        View licensesRow = view.findViewById(R.id.fragment_settings_licenses_row);

        // Both conditions are required: for example, a Danish region with the local receipts flag
        // off still hides the row.
        if (RegionConfig.getInstance().isDanish() && features.isLocalReceiptsEnabled()) {
            receiptsRow.setVisibility(View.VISIBLE);
        } else {
            receiptsRow.setVisibility(View.GONE);
        }

        if (FingerprintHelper.getInstance().isFingerprintAvailable()) {
            fingerprintRow.setVisibility(View.VISIBLE);
        } else {
            fingerprintRow.setVisibility(View.GONE);
        }

        // Eligibility comes from a static check on PayFromLockScreenService, made once when the
        // view is built.
        payWithoutPinRow.setVisibility(PayFromLockScreenService.isEligible() ? View.VISIBLE : View.GONE);

        // Toggle rows only flip their switch. The switch's change listener then does the saving,
        // so tapping the row and tapping the switch store the value by the same path.
        passcodeRow.setOnClickListener(this::openPasscodeChange);
        phoneNumberRow.setOnClickListener(this::openPhoneChange);
        addressRow.setOnClickListener(this::openAddressEdit);
        payWithoutPinRow.setOnClickListener(this::openPayWithoutPin);
        fingerprintRow.setOnClickListener(this::toggleFingerprintSwitch);
        soundRow.setOnClickListener(this::toggleSoundSwitch);
        notificationsRow.setOnClickListener(this::toggleNotificationsSwitch);
        nearbyRow.setOnClickListener(this::toggleNearbySwitch);
        onlineRow.setOnClickListener(this::toggleOnlineSwitch);
        // These static listeners write straight to AppPreferences on every state change; no server
        // call is made.
        soundSwitch.setOnCheckedChangeListener(SettingsFragment::setSoundEnabled);
        fingerprintSwitch.setOnCheckedChangeListener(SettingsFragment::setFingerprintEnabled);
        notificationsSwitch.setOnCheckedChangeListener(SettingsFragment::setNotificationsEnabled);
        nearbySwitch.setOnCheckedChangeListener(SettingsFragment::setNearbyEnabled);
        invoiceRow.setOnClickListener(this::openInvoiceSettings);
        agreementRow.setOnClickListener(this::openAgreement);
        licensesRow.setOnClickListener(this::openLicenses);
        limitsRow.setOnClickListener(this::openLimits);
        receiptsRow.setOnClickListener(this::openReceipts);

        // The connect row gets a click handler only when it is shown.
        if (features.isConnectEnabledLocal()) {
            connectRow.setVisibility(View.VISIBLE);
            connectRow.setOnClickListener(this::openConnect);
        } else {
            connectRow.setVisibility(View.GONE);
        }

        // This default handler is replaced by showGenericError if loading the user settings fails.
        emailRow.setOnClickListener(this::openEmailEdit);

        // The nearby row is only ever made visible here; when the flag is off, it keeps whatever
        // visibility the layout gives it.
        if (features.isLocalDeviceBound()) {
            nearbyRow.setVisibility(View.VISIBLE);
        }

        // The same flag gates the online row, the address row and the online status load in
        // loadUserSettings; the address row also needs canShowAddressRow to be true.
        if (features.isLocalEnvironmentFlag()) {
            onlineRow.setVisibility(View.VISIBLE);
            addressRow.setVisibility(canShowAddressRow() ? View.VISIBLE : View.GONE);
        } else {
            onlineRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.GONE);
        }
        // Starts the async loads; their results reach the handlers later on the main thread, after
        // this method has returned the view.
        loadUserSettings();

        // Must run after every visibility decision above, because it reads the current visibility
        // of four rows. The section heading is hidden when none of them is VISIBLE.
        view.findViewById(R.id.fragment_settings_title_features).setVisibility(
                hasVisibleFeatureRows() ? View.VISIBLE : View.GONE
        );

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switch listeners are already attached, so a setChecked that changes a switch writes
        // the value it just read back to AppPreferences. Each switch starts from its stored
        // preference.
        soundSwitch.setChecked(AppPreferences.getInstance().isSoundEnabled());
        fingerprintSwitch.setChecked(AppPreferences.getInstance().isFingerprintUserEnabled());
        notificationsSwitch.setChecked(AppPreferences.getInstance().isNotificationEnabled());
        nearbySwitch.setChecked(AppPreferences.getInstance().isNearbyActive());
    }

    /**
     * EventBus finds these handlers by the method name onEvent and the event type. Each one shows
     * a success toast on the parent fragment's view, and requireParentFragment throws
     * IllegalStateException when there is no parent fragment.
     */
    public void onEvent(SettingsChangedEvent settingsChangedEvent) {
        NotifyKt.showSuccessToast(dialogHelper, requireParentFragment().requireView(), R.string.edit_email_success_message);
    }

    public void onEvent(PinChangedEvent pinChangedEvent) {
        NotifyKt.showSuccessToast(dialogHelper, requireParentFragment().requireView(), R.string.change_pin_success);
    }

    public void onEvent(NameUpdatedEvent event) {
        NotifyKt.showSuccessToast(dialogHelper, requireParentFragment().requireView(), R.string.settings_name_updated);
    }

    /**
     * Static so it can serve as a method-reference click listener; the nav controller is found
     * from the clicked view.
     */
    private static void openUserProfile(View rootView) {
        Navigation.findNavController(rootView).navigate(SettingsFragmentDirections.Companion.toNameAndAddress());
    }

    private void handleUserSettings(ServiceResult2<UserSettingsResponse> response) {
        // Any one of these falls back to cached data: a failed result, a success with null data,
        // or a fragment no longer added.
        if (!response.isSuccess() || response.getData() == null || !isAdded()) {
            showDefaultProfile();
            return;
        }
        final UserSettingsResponse settingsGet = response.getData();
        // The profile row only becomes clickable after a successful load, so it stays inert on
        // failure.
        userProfileRow.setOnClickListener(SettingsFragment::openUserProfile);
        showUserSettings(settingsGet);
        emailText.setText(settingsGet.getEmail());
    }

    /**
     * Needs the delivery option flag, plus either the custom address flag or a Danish region. For
     * example, option on, custom off and Danish yields true, while option off yields false
     * whatever the other two are.
     */
    private boolean canShowAddressRow() {
        boolean showAddressOption = features.isCardPassthroughDeliveryOptionShown();
        boolean useCustomAddress = features.isCardPassthroughAddressEnabled();
        boolean isDanish = RegionConfig.getInstance().isDanish();
        return showAddressOption && (useCustomAddress || isDanish);
    }

    /**
     * Relies on the row fields set in onCreateView, and gives a meaningful result only after all
     * their visibilities have been decided.
     */
    private boolean hasVisibleFeatureRows() {
        return (receiptsRow.getVisibility() == View.VISIBLE)
                || (invoiceRow.getVisibility() == View.VISIBLE)
                || (onlineRow.getVisibility() == View.VISIBLE)
                || (nearbyRow.getVisibility() == View.VISIBLE);
    }

    /**
     * Both subscriptions are composed with bindToLifecycle from the base class and observed on the
     * main thread, because their handlers update views.
     */
    private void loadUserSettings() {
        userSettingsRepository
                .getUserSettings()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUserSettings, this::onUserSettingsError);

        if (features.isLocalEnvironmentFlag()) {
            // The online switch stays disabled until a successful response enables it, and
            // toggleOnlineSwitch ignores taps on the row in the meantime.
            onlineSwitch.setEnabled(false);
            onlineSettingsRepository
                    .getOnlinePaymentsFlow()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleOnlineEnabledResponse, this::onOnlineEnabledError);
        }
    }

    /**
     * A stream error is treated like an unsuccessful response: it is logged, then the cached
     * profile is shown.
     */
    private void onUserSettingsError(Throwable e) {
        Timber.e(e, "Failed to retrieve user settings");
        showDefaultProfile();
    }

    private void showUserSettings(UserSettingsResponse response) {
        phoneNumberText.setText(PhoneNumberHelper.formatForDisplay(response.getPhone()));
        phoneNumberLabelText.setText(PhoneNumberHelper.formatForDisplay(response.getPhone()));
        userNameText.setText(response.getName());
    }

    /**
     * Falls back to the phone number and name kept in AppPreferences. The email is cleared, and
     * the email row now shows a generic error instead of opening the editor, because no email was
     * loaded.
     */
    private void showDefaultProfile() {
        phoneNumberText.setText(PhoneNumberHelper.formatForDisplay(AppPreferences.getInstance().getPhoneNumber()));
        phoneNumberLabelText.setText(PhoneNumberHelper.formatForDisplay(AppPreferences.getInstance().getPhoneNumber()));
        userNameText.setText(AppPreferences.getInstance().getUserName());
        emailText.setText("");
        emailRow.setOnClickListener(this::showGenericError);
    }

    /**
     * Three cases: Success applies the state and enables the switch, Error logs and shows its
     * throwable, and any other subtype is reported through a newly created Throwable.
     */
    private void handleOnlineEnabledResponse(HasUserOnlineEnabled response) {
        if (response instanceof HasUserOnlineEnabled.Success) {
            boolean onlineEnabled = ((HasUserOnlineEnabled.Success) response).isEnabled();
            // setChecked runs before the listener is bound, so applying the loaded state on first
            // load does not call onOnlineSwitchChanged and send that same value back to the
            // server.
            onlineSwitch.setChecked(onlineEnabled);
            bindOnlineSwitchListener();
            onlineSwitch.setEnabled(true);
        } else if (response instanceof HasUserOnlineEnabled.Error) {
            Throwable error = ((HasUserOnlineEnabled.Error) response).getError();
            Timber.e(error);
            showErrorDetailsLegacy(null, error, new NotifyException());
        } else {
            Throwable err = new Throwable("Unknown getHasUserOnlineEnabled response");
            Timber.d(err);
            showErrorDetailsLegacy(null, err, new NotifyException());
        }
    }

    private void bindOnlineSwitchListener() {
        onlineSwitch.setOnCheckedChangeListener(this::onOnlineSwitchChanged);
    }

    private void onOnlineEnabledError(Throwable error) {
        Timber.d(error);
        showThrowableLegacy(error, false, new NotifyException());
    }

    /**
     * Each state change sends the new checked value through getOnlineUserFlow; the result goes to
     * handleSetOnlineResponse and stream errors go to onSetOnlineError.
     */
    private void onOnlineSwitchChanged(CompoundButton compoundButton, boolean checked) {
        onlineSettingsRepository
                .getOnlineUserFlow(checked)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSetOnlineResponse, this::onSetOnlineError);
    }

    private void onSetOnlineError(Throwable error) {
        Timber.d(error);
        showThrowableLegacy(error, false, new NotifyException());
    }

    /**
     * On success nothing is done, because the switch already shows the state the user chose.
     */
    private void handleSetOnlineResponse(UserOnlineEnabled response) {
        if (response instanceof UserOnlineEnabled.Success) {
            // Nothing more to do on success
        } else if (response instanceof UserOnlineEnabled.Error) {
            Throwable error = ((UserOnlineEnabled.Error) response).getError();
            Timber.e(error);
            showThrowableLegacy(error, false, new NotifyException());
        } else {
            Throwable err = new Throwable("Unknown setUserOnlineEnabled response");
            Timber.d(err);
            showErrorDetailsLegacy(null, err, new NotifyException());
        }
    }

    /**
     * Reached only through the email row after showDefaultProfile has replaced its listener.
     */
    private void showGenericError(View view) {
        showErrorDetailsLegacy(getString(R.string.error_generic_error_with_support), null, new NotifyException());
    }

    private void openEmailEdit(View emailRow) {
        // Passes whatever email text is shown at tap time as the navigation argument.
        navController.navigate(SettingsFragmentDirections.Companion.toEmail(emailText.getText().toString()));
    }

    private void openConnect(View connectRow) {
        navController.navigate(SettingsFragmentDirections.Companion.toSettingsConnectList());
    }

    private void openReceipts(View receiptsRow) {
        // The result of BaseApplication.isLocked() picks the destination: true opens the receipts
        // settings, false opens receipt registration.
        if (BaseApplication.getInstance().isLocked()) {
            navController.navigate(SettingsFragmentDirections.Companion.toSettingsReceipts());
        } else {
            navController.navigate(SettingsFragmentDirections.Companion.toRegisterReceipts());
        }
    }

    private void openLimits(View limitsRow) {
        final Context context = getContext();
        // getContext returns null when the fragment is detached; in that case the tap is ignored.
        if (context != null) {
            startActivityForResult(LimitsActivity.IntentBuilder.createIntent(context), 11754);
        }
    }

    private void toggleOnlineSwitch(View onlineRow) {
        // make sure only enabled switches can be triggered
        if (onlineSwitch.isEnabled()) {
            onlineSwitch.setChecked(!onlineSwitch.isChecked());
        }
    }

    /**
     * Persists the value only locally; the same pattern is used for notifications, fingerprint and
     * sound below.
     */
    private static void setNearbyEnabled(CompoundButton nearbySwitch, boolean isChecked) {
        AppPreferences.getInstance().setNearbyActive(isChecked);
    }

    private void toggleNearbySwitch(View nearbyRow) {
        // Flipping the switch fires setNearbyEnabled, which does the actual saving.
        nearbySwitch.setChecked(!nearbySwitch.isChecked());
    }

    private void openLicenses(View licencesRow) {
        navController.navigate(SettingsFragmentDirections.Companion.toLicensesList());
    }

    private void openAgreement(View agreementRow) {
        navController.navigate(SettingsFragmentDirections.Companion.toTermsInfo());
    }

    private void openInvoiceSettings(View invoiceRow) {
        navController.navigate(SettingsFragmentDirections.Companion.toInvoiceSettings());
    }

    private static void setNotificationsEnabled(CompoundButton notificationsSwitch, boolean isChecked) {
        AppPreferences.getInstance().setNotificationEnabled(isChecked);
    }

    private void toggleNotificationsSwitch(View notificationsRow) {
        notificationsSwitch.setChecked(!notificationsSwitch.isChecked());
    }

    private static void setFingerprintEnabled(CompoundButton fingerprintSwitch, boolean isChecked) {
        AppPreferences.getInstance().setFingerprintUserEnabled(isChecked);
    }

    private void toggleFingerprintSwitch(View fingerprintRow) {
        fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
    }

    private static void setSoundEnabled(CompoundButton soundSwitch, boolean isChecked) {
        AppPreferences.getInstance().setSoundEnabled(isChecked);
    }

    private void toggleSoundSwitch(View soundRow) {
        soundSwitch.setChecked(!soundSwitch.isChecked());
    }

    private void openPhoneChange(View phoneNumberRow) {
        SettingsNavigationKt.startChangeAliasActivity(getActivity());
    }

    private void openAddressEdit(View addressRow) {
        SettingsNavigationKt.navigateToAddressesByFeature(navController, features);
    }

    private void openPayWithoutPin(View payWithoutPinRow) {
        // Passes whether PosHelper reports support for the context of the tapped row, so the
        // helper can choose the destination.
        SettingsNavigationKt.navigateToPayWithoutPin(navController, PosHelper.Companion.isSupported(payWithoutPinRow.getContext()));
    }

    private void openPasscodeChange(View passcodeRow) {
        navController.navigate(SettingsFragmentDirections.Companion.toSettingsPasscode());
    }

    /**
     * Show popup menu with theme selection
     *
     * @param themeLabel The theme label to update when new theme is selected
     * @param themeRow   The row where popup menu is attached to
     */
    private void showThemeMenu(final TextView themeLabel, final View themeRow) {
        final PopupMenu themePopup = new PopupMenu(getContext(), this.themeRow);
        themePopup.setGravity(Gravity.RIGHT);
        themePopup.setOnMenuItemClickListener((MenuItem menuItem) -> onThemeSelected(themeLabel, menuItem));
        final Theme systemTheme = Theme.SystemTheme.INSTANCE;
        // Each menu item id is the Theme code that onThemeSelected compares against; the items are
        // added in the order system, light, dark.
        themePopup.getMenu().add(0, systemTheme.getCode(), 0, systemTheme.getLabel());
        final Theme lightTheme = Theme.LightTheme.INSTANCE;
        themePopup.getMenu().add(0, lightTheme.getCode(), 0, lightTheme.getLabel());
        final Theme darkTheme = Theme.DarkTheme.INSTANCE;
        themePopup.getMenu().add(0, darkTheme.getCode(), 0, darkTheme.getLabel());
        themePopup.show();
    }

    /**
     * The light code gives MODE_NIGHT_NO, the dark code gives MODE_NIGHT_YES, and any other id
     * gives MODE_NIGHT_FOLLOW_SYSTEM. The mode is applied through AppCompatDelegate, saved in
     * AppPreferences, and shown on the label.
     */
    private static boolean onThemeSelected(final TextView themeLabel, final MenuItem menuItem) {
        if (menuItem.getItemId() == Theme.LightTheme.INSTANCE.getCode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            AppPreferences.getInstance().setTheme(AppCompatDelegate.MODE_NIGHT_NO);
            themeLabel.setText(Theme.LightTheme.INSTANCE.getLabel());
        } else if (menuItem.getItemId() == Theme.DarkTheme.INSTANCE.getCode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppPreferences.getInstance().setTheme(AppCompatDelegate.MODE_NIGHT_YES);
            themeLabel.setText(Theme.DarkTheme.INSTANCE.getLabel());
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AppPreferences.getInstance().setTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            themeLabel.setText(Theme.SystemTheme.INSTANCE.getLabel());
        }
        // Returns false, so the click is not reported as consumed.
        return false;
    }

    private Theme currentThemeOption() {
        // Any mode other than YES or NO, including follow-system or an unset mode, is reported as
        // SystemTheme.
        int currentTheme = AppCompatDelegate.getDefaultNightMode();
        if (currentTheme == AppCompatDelegate.MODE_NIGHT_YES) {
            return Theme.DarkTheme.INSTANCE;
        } else if (currentTheme == AppCompatDelegate.MODE_NIGHT_NO) {
            return Theme.LightTheme.INSTANCE;
        } else {
            return Theme.SystemTheme.INSTANCE;
        }
    }

    /**
     * Show popup menu with language selection
     *
     * @param rootView    The view holding the language label
     * @param languageRow The clicked language row
     */
    private void showLanguageMenu(final View rootView, final View languageRow) {
        final PopupMenu languagePopup = new PopupMenu(getContext(), this.languageRow);
        languagePopup.setGravity(Gravity.RIGHT);
        languagePopup.setOnMenuItemClickListener((MenuItem menuItem) -> onLanguageSelected(rootView, menuItem));
        Language[] languages = Language.values();
        // The group, id and order of each item all equal the enum ordinal. onLanguageSelected
        // relies on the id being an index into Language.values(); for example, the third constant
        // gets id 2 and maps back to values()[2].
        for (int ordinal = 0; ordinal < languages.length; ++ordinal) {
            languagePopup.getMenu().add(ordinal, ordinal, ordinal, languages[ordinal].getLabel());
        }
        languagePopup.show();
    }

    private boolean onLanguageSelected(final View view, final MenuItem menuItem) {
        Language language = Language.values()[menuItem.getItemId()];
        // Choosing the language already in use does nothing: the label is not touched and the app
        // is not restarted.
        if (!language.equals(languageManager.getLanguage())) {
            languageManager.setLanguage(language);
            final TextView languageLabel = view.findViewById(R.id.tv_language_translation);
            languageLabel.setText(languageManager.getLanguage().getLabel());

            Activity activity = this.getActivity();
            if (activity != null) {
                // The flag is written to preferences before the restart is started.
                AppPreferences.getInstance().setLanguageJustChanged(true);

                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK ends the existing task, so the app restarts
                // from a single activity under the new language. The feature flag picks
                // HomeActivity or MainActivity, and only MainActivity gets the add-account extra,
                // set to false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (features.isHomeActivityEnabled()) {
                    intent.setClass(activity, HomeActivity.class);
                } else {
                    intent.putExtra("ARG_SHOULD_SHOW_ADD_ACCOUNT_DIALOG", false);
                    intent.setClass(activity, MainActivity.class);
                }
                startActivity(intent);
                // Passing 0 for both animations removes the transition animation when the
                // restarted activity appears.
                activity.overridePendingTransition(0, 0);
            }
        }
        return false;
    }
}
