/*
 * Holds the form values, including the title, captured when a new non-home address is submitted,
 * and receives the address validation result. It then hands both to a SaveNewRunnable on the UI
 * thread, which sends the create request. Capturing the values at submit time keeps later form
 * edits out of the request.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.app.Activity;

class SaveNewCallback implements AddressLookup.ValidityCallback {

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

    SaveNewCallback(SettingsAddressFragment address, String t, String fName, String lName, String cName, String aName, String sName, String houseNumber, String level, String doorNo, String zipCodeValue, String cityName, String emailValue, String phoneValue, boolean matchesCprValue) {
        fragment = address;
        title = t;
        firstName = fName;
        lastName = lName;
        company = cName;
        att = aName;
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
        // Without an attached activity there is nothing to post to, so the result is dropped and
        // no request is sent.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SaveNewRunnable(this, b));
    }
}
