/*
 * Runs on the UI thread after validation and sends the captured home-address values, plus the
 * validation result, to the address service's home-address create call; SaveCprServiceCallback
 * handles the reply.
 */
package dk.lorbelio.p2p.ui.settings.address;

import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;

class SaveCprRunnable implements Runnable {

    final SaveCprCallback callback;
    final boolean result;

    SaveCprRunnable(SaveCprCallback saveCprCallback, boolean b) {
        callback = saveCprCallback;
        result = b;
    }

    @Override
    public void run() {
        // The validation result goes in after the phone number and before the CPR match flag.
        AddressService.getInstance().createHomeAddress(
                new SaveCprServiceCallback(this, callback.fragment),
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
                callback.matchesCpr);
    }

}
