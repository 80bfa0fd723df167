/*
 * Handles the reply to updating the home address. A backend error with code 100 and reason "04"
 * only highlights the email field, and other errors show a generic message. Success posts
 * AddressUpdatedEvent, replaces the cached entry, and then either saves the delivery choice or
 * leaves the screen.
 */
package dk.lorbelio.p2p.ui.settings.address;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.ResultStatus;
import com.obnefen.tmf.core.service.ServiceResult2;
import events.AddressUpdatedEvent;

class UpdateServiceCallback extends FragmentCallback<ResultStatus> {

    final UpdateRunnable runnable;

    UpdateServiceCallback(UpdateRunnable updateRunnable, Fragment fragment) {
        super(fragment);

        runnable = updateRunnable;
    }

    @Override
    public void onFinally() {
        // Brings back the form hidden by showLoader in saveAddress.
        runnable.callback.fragment.showData();
    }

    @Override
    public void onErrorResult(ServiceResult2<ResultStatus> result) {
        if (result.getException() instanceof DbBackendException) {
            DbBackendException ex = (DbBackendException) result.getException();
            // Code 100 with sub-code "04" highlights and focuses the email field without a
            // message. Any other error shows the generic error.
            if (ex.getCode() == 100 && "04".equals(ex.getReason())) {
                // Colours are reset first, so the email field is the only one left marked.
                runnable.callback.fragment.resetFieldColors();
                runnable.callback.fragment.focusField(
                        runnable.callback.fragment.highlightField(SettingsAddressFragment.AddressField.EMAIL));
                return;
            }
        }
        runnable.callback.fragment.notifier.makeErrorWithCode(
                runnable.callback.fragment.requireView(),
                result.getException(),
                new NotifyException(),
                R.string.error_generic_error,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE).confirm();
    }

    @Override
    public void onSuccessResult(ServiceResult2<ResultStatus> result) {
        EventBus.getDefault().post(AddressUpdatedEvent.INSTANCE);

        // The cached entry with the same id is overwritten by one rebuilt from the current fields;
        // if no entry has that id, the cache is left unchanged.
        if (runnable.callback.fragment.getArgAddress() != null) {
            Address address = runnable.callback.fragment.buildAddress(runnable.callback.fragment.getArgAddress().getAddressId());
            runnable.callback.fragment.replaceStoredAddress(address);
        }

        // When the delivery switch was toggled an odd number of times, setDeliveryAddress sends a
        // second request and leaves the screen on its success; otherwise the screen closes now.
        if (runnable.callback.fragment.deliveryChanged) {
            runnable.callback.fragment.setDeliveryAddress(runnable.callback.fragment.deliverySwitch.isChecked());
        } else {
            runnable.callback.fragment.getActivity().onBackPressed();
        }
    }

}
