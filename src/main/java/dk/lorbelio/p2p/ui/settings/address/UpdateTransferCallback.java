/*
 * Handles the reply to updating a non-home address. Any error shows a generic message. Success
 * posts AddressUpdatedEvent, replaces the cached entry with one rebuilt from the form, and then
 * either saves the delivery choice or leaves the screen.
 */
package dk.lorbelio.p2p.ui.settings.address;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.ResultStatus;
import com.obnefen.tmf.core.service.ServiceResult2;
import events.AddressUpdatedEvent;

class UpdateTransferCallback extends FragmentCallback<ResultStatus> {

    final UpdateRunnable runnable;

    UpdateTransferCallback(UpdateRunnable updateRunnable, Fragment fragment) {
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

        if (runnable.callback.fragment.getArgAddress() != null) {
            Address address = runnable.callback.fragment.buildAddress(runnable.callback.fragment.getArgAddress().getAddressId());
            // replaceStoredAddress matches by address id and writes the cache back only when a
            // match is found.
            runnable.callback.fragment.replaceStoredAddress(address);
        }

        // An odd number of delivery toggles leaves deliveryChanged true, so a second request saves
        // the switch state and its success handler leaves the screen.
        if (runnable.callback.fragment.deliveryChanged) {
            runnable.callback.fragment.setDeliveryAddress(runnable.callback.fragment.deliverySwitch.isChecked());
        } else {
            runnable.callback.fragment.getActivity().onBackPressed();
        }
    }

}
