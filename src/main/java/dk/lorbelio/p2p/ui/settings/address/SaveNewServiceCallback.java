/*
 * Handles the reply to creating a non-home address. Errors show a generic message. Success posts
 * AddressCreatedEvent, may post FirstAddressCreatedEvent, appends the new address to the cached
 * list and leaves the screen.
 */
package dk.lorbelio.p2p.ui.settings.address;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.AddressIdResponse;
import dk.lorbelio.p2p.service.model.Addresses;
import com.obnefen.tmf.core.service.ServiceResult2;
import events.AddressCreatedEvent;
import events.FirstAddressCreatedEvent;

class SaveNewServiceCallback extends FragmentCallback<AddressIdResponse> {

    final SaveNewRunnable runnable;

    SaveNewServiceCallback(SaveNewRunnable saveNewRunnable, Fragment fragment) {
        super(fragment);

        runnable = saveNewRunnable;
    }

    @Override
    public void onFinally() {
        // Brings back the form hidden by showLoader before validation.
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
    }

    @Override
    public void onSuccessResult(ServiceResult2<AddressIdResponse> result) {
        EventBus.getDefault().post(AddressCreatedEvent.INSTANCE);

        // The cached list is read before addStoredAddress appends to it below; a list with zero or
        // one entries makes the event fire, and a missing cache entry skips it.
        Addresses addresses = com.qachee.CacheManager.getInstance().get(Addresses.class.getSimpleName(), Addresses.class, false);
        if (addresses != null && addresses.getAddresses().size() <= 1) {
            EventBus.getDefault().post(
                    new FirstAddressCreatedEvent(runnable.callback.fragment.buildAddress(result.getData().getAddressId())));
        }

        // The argument address is null when creating, so buildAddress sets both its primary flag
        // and its third flag to false here.
        runnable.callback.fragment.addStoredAddress(
                runnable.callback.fragment.buildAddress(result.getData().getAddressId()));
        runnable.callback.fragment.getActivity().onBackPressed();
    }

}
