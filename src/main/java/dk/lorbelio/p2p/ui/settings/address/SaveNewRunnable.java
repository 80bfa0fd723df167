/*
 * Runs on the UI thread after validation and calls the address service's general create call with
 * the captured values and the validation result; SaveNewServiceCallback handles the reply.
 */
package dk.lorbelio.p2p.ui.settings.address;

import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;

class SaveNewRunnable implements Runnable {

    final SaveNewCallback callback;
    final boolean result;

    SaveNewRunnable(SaveNewCallback saveNewCallback, boolean b) {
        callback = saveNewCallback;
        result = b;
    }

    @Override
    public void run() {
        // The delivery switch state and the person-or-company choice are read now, when the
        // request is sent, not at submit time like the other values.
        AddressService.getInstance().createAddress(
                new SaveNewServiceCallback(this, callback.fragment),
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
                callback.fragment.deliverySwitch.isChecked(),
                callback.fragment.isPersonAddress());
    }

}
