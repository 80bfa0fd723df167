/*
 * Holds the form values captured when an existing address is saved and receives the address
 * validation result. It then hands both to an UpdateRunnable on the UI thread, which picks the
 * update call. The values are fixed at submit time, so later edits do not change the request.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.app.Activity;

class UpdateCallback implements AddressLookup.ValidityCallback {

    final SettingsAddressFragment fragment;
    final String title;
    final String firstName;
    final String lastName;
    final String company;
    final String att;
    final String street;
    final String houseNo;
    final String storey;
    final String door;
    final String zipCode;
    final String city;
    final String email;
    final String phone;
    final boolean matchesCpr;

    UpdateCallback(SettingsAddressFragment address, String title, String fName, String lName, String cName, String addressName, String sName, String houseNumber, String level, String doorNo, String zipCodeValue, String cityName, String emailValue, String phoneValue, boolean matchesCprValue) {
        fragment = address;
        this.title = title;
        firstName = fName;
        lastName = lName;
        company = cName;
        att = addressName;
        street = sName;
        houseNo = houseNumber;
        storey = level;
        door = doorNo;
        zipCode = zipCodeValue;
        city = cityName;
        email = emailValue;
        phone = phoneValue;
        matchesCpr = matchesCprValue;
    }

    @Override
    public void onResult(boolean b) {
        // If the fragment is detached there is no activity to post to, so the result is dropped
        // and no update is sent.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UpdateRunnable(this, b));
    }

}
