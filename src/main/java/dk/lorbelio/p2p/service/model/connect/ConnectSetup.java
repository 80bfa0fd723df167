/*
 * Setup data for a connect request: client details, the user action, a security code and the
 * requested scopes. Gson fills it from JSON using the annotated keys, and it is passed between
 * Android components as a Parcelable. isSignin tells a sign-in request apart from others such as
 * consent.
 */
package dk.lorbelio.p2p.service.model.connect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class ConnectSetup implements Parcelable {

    /**
     * With no annotation, Gson maps this field from the JSON key clientId.
     */
    private String clientId;

    @SerializedName("user_action")
    private String userAction;

    @SerializedName("client_name")
    private String clientName;

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("security_code")
    private String securityCode;

    /**
     * Each element is a ConnectScope, so its isConfirmed flag starts as true after JSON parsing.
     */
    @SerializedName("requested_scopes")
    private ConnectScope[] requestedScopes;

    public static final String USER_ACTION_SIGNIN = "signin";
    public static final String USER_ACTION_CONSENT = "consent";

    public ConnectSetup() {
    }

    /* Getters */

    public String getClientId() {
        return clientId;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Returns the stored array itself, so changes to a scope's confirmation are seen by anything
     * else holding this setup.
     */
    public ConnectScope[] getScopes() {
        return requestedScopes;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getUserAction() {
        return userAction;
    }

    /* Helpers */

    public boolean isSignin() {
        // The comparison ignores case by lowercasing with Locale.ROOT, so "SignIn" becomes
        // "signin" and matches; a null userAction throws NullPointerException.
        return USER_ACTION_SIGNIN.equals(userAction.toLowerCase(Locale.ROOT));
    }

    /* Boilerplate */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (clientId, clientName, clientLogo, userAction, securityCode,
        // scopes) is the order the Parcel constructor reads back, and both must change together.
        dest.writeString(clientId);
        dest.writeString(clientName);
        dest.writeString(clientLogo);
        dest.writeString(userAction);
        dest.writeString(securityCode);
        // The scopes are written through each ConnectScope's own writeToParcel, so that class's
        // byte layout is nested inside this one.
        dest.writeTypedArray(requestedScopes, flags);
    }

    protected ConnectSetup(Parcel in) {
        clientId = in.readString();
        clientName = in.readString();
        clientLogo = in.readString();
        userAction = in.readString();
        securityCode = in.readString();
        // The ConnectScope CREATOR rebuilds each element, matching the writeTypedArray call above.
        requestedScopes = in.createTypedArray(ConnectScope.CREATOR);
    }

    public static final Creator<ConnectSetup> CREATOR = new Creator<ConnectSetup>() {
        @Override
        public ConnectSetup createFromParcel(Parcel in) {
            return new ConnectSetup(in);
        }

        @Override
        public ConnectSetup[] newArray(int size) {
            return new ConnectSetup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
