/*
 * Holds the form values captured when a new home address is submitted and receives the address
 * validation result, then passes both to a SaveCprRunnable on the UI thread, which sends the
 * create request. The values are fixed at submit time, so edits made to the form while validation
 * runs do not change the request.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.app.Activity;

class SaveCprCallback implements AddressLookup.ValidityCallback {

    final SettingsAddressFragment fragment;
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
    /**
     * Whether the entered address equalled the loaded CPR address, computed before validation
     * started.
     */
    final boolean matchesCpr;

    SaveCprCallback(SettingsAddressFragment address, String fName, String lName, String cName, String addressName, String sName, String houseNumber, String level, String doorNo, String zipCodeValue, String cityName, String emailValue, String phoneValue, boolean matchesCprValue) {
        fragment = address;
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
        // With the fragment detached there is no activity to post to, so the result is dropped and
        // no request is sent.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SaveCprRunnable(this, b));
    }

}
