/*
 * Handles the reply to creating a home address, reaching the form through
 * runnable.callback.fragment. On error it shows a generic message and may also highlight the email
 * field. On success it posts AddressCreatedEvent, appends the new address to the cached address
 * list, and then either saves the delivery choice or leaves the screen.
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
import dk.lorbelio.p2p.service.model.AddressIdResponse;
import com.obnefen.tmf.core.service.ServiceResult2;
import events.AddressCreatedEvent;

class SaveCprServiceCallback extends FragmentCallback<AddressIdResponse> {

    final SaveCprRunnable runnable;

    SaveCprServiceCallback(SaveCprRunnable saveCprRunnable, Fragment fragment) {
        super(fragment);

        runnable = saveCprRunnable;
    }

    @Override
    public void onFinally() {
        // Brings back the form that showLoader hid before validation started.
        runnable.callback.fragment.showData();
    }

    @Override
    public void onErrorResult(ServiceResult2<AddressIdResponse> result) {
        runnable.callback.fragment.notifier.makeErrorWithCode(
                runnable.callback.fragment.requireView(),
                result.getException(),
                new NotifyException(),
                R.string.error_generic_error,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE).confirm();

        if (result.getException() instanceof DbBackendException) {
            DbBackendException ex = (DbBackendException) result.getException();
            // Every error shows the generic error. Code 100 with sub-code "04" also highlights the
            // email field.
            if (ex.getCode() == 100 && "04".equals(ex.getReason())) {
                runnable.callback.fragment.resetFieldColors();
                runnable.callback.fragment.focusField(
                        runnable.callback.fragment.highlightField(SettingsAddressFragment.AddressField.EMAIL));
            }
        }
    }

    @Override
    public void onSuccessResult(ServiceResult2<AddressIdResponse> result) {
        EventBus.getDefault().post(AddressCreatedEvent.INSTANCE);

        // The cached entry is built from the current field values and the id the service returned,
        // with primary set to true and the validation result as the third flag.
        runnable.callback.fragment.addStoredAddress(
                runnable.callback.fragment.buildAddressFromFields(result.getData().getAddressId(), true, runnable.result));
        runnable.callback.fragment.addressSaved = true;

        // When the delivery switch was toggled an odd number of times, a second request saves the
        // delivery choice and its success handler leaves the screen; otherwise the screen closes
        // straight away.
        if (runnable.callback.fragment.deliveryChanged) {
            runnable.callback.fragment.setDeliveryAddress(runnable.callback.fragment.deliverySwitch.isChecked());
        } else {
            runnable.callback.fragment.getActivity().onBackPressed();
        }
    }

}
