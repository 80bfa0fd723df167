/*
 * Runs on the UI thread after validation and sends the captured values to one of two update calls,
 * chosen by whether the address being edited is the home address. Each call gets its own reply
 * handler, and both pass the validation result and the argument address's id.
 */
package dk.lorbelio.p2p.ui.settings.address;

import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;

class UpdateRunnable implements Runnable {

    final UpdateCallback callback;
    final boolean result;

    UpdateRunnable(UpdateCallback o, boolean b) {
        callback = o;
        result = b;
    }

    @Override
    public void run() {
        // Only saveAddress starts this flow, and onSaveClicked calls it only when an argument
        // address exists, so getArgAddress is non-null here. Home addresses go to
        // updateHomeAddress with UpdateServiceCallback.
        if (callback.fragment.getArgAddress().isHomeAddress()) {
            AddressService.getInstance().updateHomeAddress(
                    new UpdateServiceCallback(this, callback.fragment),
                    callback.title,
                    callback.firstName,
                    callback.lastName,
                    callback.company,
                    callback.att,
                    callback.street,
                    callback.houseNo,
                    callback.storey,
                    callback.door,
                    callback.zipCode,
                    callback.city,
                    callback.email,
                    callback.phone,
                    result,
                    callback.matchesCpr,
                    callback.fragment.getArgAddress().getAddressId());
        } else {
            // Every other address goes to updateAddressDetails with UpdateTransferCallback, along
            // with whether it is a person address, read when the request is sent.
            AddressService.getInstance().updateAddressDetails(
                    new UpdateTransferCallback(this, callback.fragment),
                    callback.title,
                    callback.firstName,
                    callback.lastName,
                    callback.company,
                    callback.att,
                    callback.street,
                    callback.houseNo,
                    callback.storey,
                    callback.door,
                    callback.zipCode,
                    callback.city,
                    callback.email,
                    callback.phone,
                    result,
                    callback.matchesCpr,
                    callback.fragment.getArgAddress().getAddressId(),
                    callback.fragment.isPersonAddress());
        }
    }
}
