/*
 * Collects the enum names of the scopes the user confirmed into a list of strings, built from the
 * ConnectScope array of a connect setup.
 */
package dk.lorbelio.p2p.service.model.connect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConnectConfirm implements Parcelable {

    List<String> consentedScopes;

    /**
     * With a null array, consentedScopes stays null; an empty array gives an empty list.
     */
    public ConnectConfirm(ConnectScope[] scopes) {

        if (scopes == null) {
            return;
        }

        consentedScopes = new ArrayList<>();
        // Only confirmed scopes are kept, in array order. For example, openid confirmed and
        // mobilepay_email unconfirmed yield ["openid"].
        for (ConnectScope scope : scopes) {
            if (scope.isConfirmed()) {
                // name() yields the enum constant spelling, so renaming a ConnectScopeId constant
                // changes the string placed here.
                consentedScopes.add(scope.getId().name());
            }
        }
    }

    /* Boilerplate */

    protected ConnectConfirm(Parcel in) {
    }

    public static final Creator<ConnectConfirm> CREATOR = new Creator<ConnectConfirm>() {
        @Override
        public ConnectConfirm createFromParcel(Parcel in) {
            return new ConnectConfirm(in);
        }

        @Override
        public ConnectConfirm[] newArray(int size) {
            return new ConnectConfirm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
