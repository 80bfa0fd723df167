/*
 * Changes a contact value on the user's stored home addresses. fetchAndUpdateAddresses checks the
 * inputs and then loads the address list asynchronously. On success applyToHomeAddresses passes
 * each home address to updateAddressField. That method rewrites the address only when its current
 * value matches the old one, then sends it back to AddressService and invalidates the cached
 * Addresses. The public entry changeAddressContact always uses the email field.
 */
package dk.lorbelio.p2p.ui.settings;

import androidx.fragment.app.FragmentActivity;

import com.qachee.CacheManager;

import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.Addresses;
import dk.lorbelio.p2p.service.model.ResultStatus;

import java.util.List;

public class AddressContactUpdater {
    /**
     * Walks the list in index order and skips null entries and addresses that are not home
     * addresses. Each matching address sends its own update request, so three home addresses
     * holding the old value produce three requests.
     */
    private void applyToHomeAddresses(FragmentActivity activity, List<Address> addresses, String oldValue, String newValue, boolean isPhone) {
        for (int i = 0; i < addresses.size(); ++i) {
            Address addr = addresses.get(i);

            if (addr == null || !addr.isHomeAddress()) { continue; }

            updateAddressField(activity, addr, oldValue, newValue, isPhone);
        }
    }

    // Only updates the address when its current value still matches the old one
    private void updateAddressField(FragmentActivity activity, final Address address, final String oldValue, final String newValue, boolean isPhone) {
        if (isPhone) {
            // Both sides are lowercased, so the match ignores case. For example, old "AB12"
            // matches a stored "ab12", and the address is then saved with the new value as given.
            if (!oldValue.toLowerCase().equals(address.getPhone().toLowerCase())) {
                return;
            }

            address.setPhone(newValue);
        }
        else {
            // A null email never matches, so that address is left unchanged and no request is sent
            // for it.
            if (address.getEmail() == null || !oldValue.toLowerCase().equals(address.getEmail().toLowerCase())) {
                return;
            }

            address.setEmail(newValue);
        }

        // The address model has already been changed before this call, and that changed model is
        // what gets sent. On an error result nothing is done.
        AddressService.getInstance().updateAddressFromModel(new FragmentCallback<ResultStatus>(activity) {

            @Override
            public void onFinally() {
            }

            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> result) {
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> result) {
                // Drops the cached Addresses after a successful write, so later reads do not rely
                // on the list as it was before the update.
                CacheManager.getInstance().invalidate(Addresses.class);
            }
        }, address);
    }

    private void fetchAndUpdateAddresses(FragmentActivity notifyingActivity, String oldValue, String newValue, boolean isPhone) {
        // Null or empty old or new values stop here, before any network call.
        if (oldValue == null || oldValue.isEmpty() || newValue == null || newValue.isEmpty()) {
            return;
        }

        if (oldValue.equals(newValue)) {
            return;
        }

        // The fetch is asynchronous. Addresses are changed only inside onSuccessResult, after the
        // list arrives, and a failed fetch changes nothing.
        AddressService.getInstance().getAddresses(new FragmentCallback<Addresses>(notifyingActivity) {
            @Override
            public void onFinally() {
            }

            @Override
            public void onErrorResult(ServiceResult2<Addresses> result) {
            }

            @Override
            public void onSuccessResult(ServiceResult2<Addresses> result) {
                List<Address> addresses = result.getData().getAddresses();

                // An empty list ends the work with no update requests.
                if (addresses.size() == 0) {
                    return;
                }

                applyToHomeAddresses(notifyingActivity, addresses, oldValue, newValue, isPhone);
            }
        }, "", "");
    }

    /**
     * isPhone is fixed to false, so this entry point only matches and changes email fields.
     */
    public void changeAddressContact(FragmentActivity activity, String oldValue, String newValue) {
        boolean isPhone = false;
        fetchAndUpdateAddresses(activity, oldValue, newValue, isPhone);
    }
}
