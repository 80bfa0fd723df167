/*
 * Holds one client connection as the backend returns it. Gson fills the fields by their JSON
 * names. The Parcelable methods let a Connection travel as a navigation argument from the list
 * fragment to the detail fragment.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Connection implements Parcelable {
    @SerializedName("client_id")
    private String clientId;

    @SerializedName("client_name")
    private String clientName;

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("consented_scopes")
    private String[] consentedScopes;

    @SerializedName("created_at")
    private Date createdAt;

    /**
     * Reads fields in the same order writeToParcel writes them. createdAt is not part of the
     * parcel, so it is null in any Connection rebuilt here.
     */
    protected Connection(Parcel in) {
        clientId = in.readString();
        clientName = in.readString();
        clientLogo = in.readString();
        consentedScopes = in.createStringArray();
    }

    public static final Creator<Connection> CREATOR = new Creator<Connection>() {
        @Override
        public Connection createFromParcel(Parcel in) {
            return new Connection(in);
        }

        @Override
        public Connection[] newArray(int size) {
            return new Connection[size];
        }
    };

    String getClientId() {
        return clientId;
    }

    String getClientLogo() {
        return clientLogo;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up in this object.
     */
    String[] getConsentedScopes() {
        return consentedScopes;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(clientName);
        dest.writeString(clientLogo);
        dest.writeStringArray(consentedScopes);
    }
}
