/*
 * Manages receipt settings through three switches: receipt subscription, green profile and push
 * notifications. Their availability follows BaseApplication's isLocked() flag. Green profile and
 * push are only loaded or enabled while it is set, and the receipts switch mirrors it. Toggling
 * receipts while the flag is set opens an unsubscribe prompt, and otherwise navigates to
 * activation. Confirming the prompt calls disableUser, clears the flag and the session data, and
 * resets the other two switches. isUpdating is set for the length of that request, and back
 * presses do nothing while it is set.
 */
package dk.lorbelio.p2p.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.GreenProfile;
import dk.lorbelio.p2p.service.model.PushSetting;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.utils.PendingCardManager;
import dk.lorbelio.p2p.widget.SwitchSettingView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class SettingsReceiptsFragment extends LegacyFragment {

    public static final String TAG = SettingsReceiptsFragment.class.getName();

    private static final int REQUEST_CODE_DISABLE_RECEIPTS = 1533;

    private SwitchSettingView receiptsSwitch;
    private SwitchSettingView greenProfileSwitch;
    private SwitchSettingView pushSwitch;
    /**
     * Session manager taken at construction. Its data is cleared after a successful unsubscribe.
     */
    private PendingCardManager receiptsSettings = BaseApplication.getInstance().getSessionManager();
    /**
     * True from the start of the disableUser request until its onFinally. Read by the back-press
     * callback.
     */
    private boolean isUpdating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_receipts, container, false);

        setupLoaderViews(view);

        receiptsSwitch = view.findViewById(R.id.fragment_settings_receipts_switch);
        greenProfileSwitch = view.findViewById(R.id.fragment_settings_receipts_greenprofile_switch);
        pushSwitch = view.findViewById(R.id.fragment_settings_receipts_push_switch);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NavController navController = FragmentKt.findNavController(this);

        // Back navigation is blocked while an unsubscribe request is running
        requireActivity()
            .getOnBackPressedDispatcher()
            .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // The callback is enabled, so it consumes every back press. While updating the
                    // press is ignored; otherwise it pops the back stack. It is registered with
                    // the view lifecycle owner, so it is removed with the view.
                    if (!isUpdating) {
                        navController.popBackStack();
                    }
                }
            });
    }

    @Override
    public void onStart() {
        super.onStart();

        // skip(1) ignores the first emission, and debounce(333 ms) keeps only the last of quick
        // flips. The subscription ends at onStop.
        receiptsSwitch.observeChecked()
                .skip(1).debounce(333, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiptsToggled, Timber::d);

        // Ensure that the receipts switch position is initialized
        receiptsSwitch.setCheckedSilently(BaseApplication.getInstance().isLocked());

        greenProfileSwitch.observeChecked()
                .skip(1).debounce(333, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGreenProfileToggled, Timber::d);

        // Without isLocked() the green profile is not fetched and its switch is disabled.
        if (BaseApplication.getInstance().isLocked()) {
            refreshGreenProfile();
        }
        else {
            greenProfileSwitch.setEnabled(false);
        }

        pushSwitch.observeChecked()
                .skip(1).debounce(333, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPushSwitchChanged, Timber::d);

        refreshPushSetting();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // unsubscribeReceipts and restoreReceiptsSwitch are the two outcomes for
        // REQUEST_CODE_DISABLE_RECEIPTS. The restore puts the switch back to match isLocked().
        PromptDialog.handleSecondaryResult(
                REQUEST_CODE_DISABLE_RECEIPTS,
                requestCode,
                resultCode,
                this::unsubscribeReceipts,
                this::restoreReceiptsSwitch
        );
    }

    private void refreshGreenProfile()
    {
        // The loading state is cleared in onFinally for both success and error. An error also
        // disables the switch.
        greenProfileSwitch.setLoading(true);

        ReceiptService.getInstance().getGreenProfileStatus(new FragmentCallback<GreenProfile>(this) {

            @Override
            public void onFinally() {
                greenProfileSwitch.setLoading(false);
            }

            @Override
            public void onErrorResult(ServiceResult2<GreenProfile> result) {
                greenProfileSwitch.setEnabled(false);
                handleServiceErrorLegacy(result, false, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<GreenProfile> result) {
                greenProfileSwitch.setCheckedSilently(result.getData().isGreenProfileActive());
            }
        });
    }

    private void setGreenProfileEnabled(boolean enabled)
    {
        // No loading state is shown. On error a message appears, and the switch keeps the position
        // the user chose.
        ReceiptService.getInstance().setGreenProfileEnabled(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> result) {
                handleServiceErrorLegacy(result, false, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> result) {
            }

            @Override
            public void onFinally() {
            }
        }, enabled);
    }

    private void refreshPushSetting() {
        // Without isLocked() the switch is disabled and forced off with no request. Otherwise the
        // stored push setting is read. An error result leaves the switch as it was.
        pushSwitch.setEnabled(BaseApplication.getInstance().isLocked());
        if (!BaseApplication.getInstance().isLocked()) {
            pushSwitch.setCheckedSilently(false);
        }
        else {
            pushSwitch.setLoading(true);

            ReceiptService.getInstance().readPushSettings(new FragmentCallback<PushSetting>(this) {
                @Override
                public void onFinally() {
                    pushSwitch.setLoading(false);
                }

                @Override
                public void onErrorResult(ServiceResult2<PushSetting> result) {
                }

                @Override
                public void onSuccessResult(ServiceResult2<PushSetting> result) {
                    pushSwitch.setCheckedSilently(result.getData().getPushEnabled());
                }
            });
        }
    }

    private void setPushEnabled(final boolean enable)
    {
        pushSwitch.setLoading(true);

        ReceiptService.getInstance().updatePushSettings(new FragmentCallback<PushSetting>(this) {
            @Override
            public void onFinally()
            {
                pushSwitch.setLoading(false);
                // Re-evaluates availability after the request, since isLocked() may have changed
                // meanwhile.
                pushSwitch.setEnabled(BaseApplication.getInstance().isLocked());
            }

            @Override
            public void onErrorResult(ServiceResult2<PushSetting> result) {
                // Reverts to the previous position. For example, a failed attempt to enable puts
                // the switch back to off silently.
                pushSwitch.setCheckedSilently(!enable);
                handleServiceErrorLegacy(result, false, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<PushSetting> result) {
            }
        }, enable);
    }

    private Unit restoreReceiptsSwitch() {
        receiptsSwitch.setCheckedSilently(BaseApplication.getInstance().isLocked());
        return Unit.INSTANCE;
    }

    private void onReceiptsToggled(Boolean value) {
        // The emitted value is not used; the action depends only on isLocked(). While it is set,
        // any toggle opens the unsubscribe prompt.
        if (BaseApplication.getInstance().isLocked()) {
            // Show confirm dialog
            showUnsubscribeDialog();
        }
        else {
            // Go to activation screen
            NavController navController = Navigation.findNavController(getActivity(), R.id.navHost);
            navController.navigate(SettingsReceiptsDirections.Companion.actionReceiptsActivation());
        }
    }

    private void onGreenProfileToggled(Boolean value) {
        setGreenProfileEnabled(value);
    }

    /**
     * Sends the switch's current state when the debounced event arrives, not the emitted value.
     */
    private void onPushSwitchChanged(Boolean value) { setPushEnabled(pushSwitch.isChecked()); }

    private void showUnsubscribeDialog() {
        PromptDialog.showPrompt(
                this,
                REQUEST_CODE_DISABLE_RECEIPTS,
                getString(R.string.receipts_settings_unsubscribe_title),
                getString(R.string.receipts_settings_unsubscribe_body),
                getString(R.string.receipts_delete_receipt_ok_btn),
                getString(R.string.receipts_delete_receipt_cancel_btn)
        );
    }

    private Unit unsubscribeReceipts() {
        // All switches show loading and back navigation is blocked before the request. onFinally
        // undoes both, whether the request succeeds or fails.
        setSwitchesLoading(true);
        isUpdating = true;

        ReceiptService.getInstance().disableUser(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onFinally() {
                setSwitchesLoading(false);
                isUpdating = false;
            }

            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> result) {
                receiptsSwitch.setCheckedSilently(BaseApplication.getInstance().isLocked());
                handleServiceErrorLegacy(result, false, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> result) {
                // The flag is cleared before the switches update. refreshPushSetting then sees
                // isLocked() as false, so it disables push and sets it off without a request.
                BaseApplication.getInstance().setLocked(false);
                receiptsSwitch.setCheckedSilently(BaseApplication.getInstance().isLocked());

                greenProfileSwitch.setCheckedSilently(false);
                refreshPushSetting();

                receiptsSettings.clear();
            }
        });

        return Unit.INSTANCE;
    }

    private void setSwitchesLoading(boolean loading) {
        receiptsSwitch.setLoading(loading);
        greenProfileSwitch.setLoading(loading);
        pushSwitch.setLoading(loading);
    }
}
