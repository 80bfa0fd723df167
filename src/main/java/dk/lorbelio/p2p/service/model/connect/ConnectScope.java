/*
 * One requested connect scope, with its id, value, required flag and a user confirmation flag. The
 * UI toggles the flag through setIsConfirmed, and ConnectConfirm later reads it. Parcel writing
 * and reading use the same field order.
 */
package dk.lorbelio.p2p.service.model.connect;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectScope implements Parcelable {

    private ConnectScopeId id;
    private String value;
    private boolean required;

    /**
     * Scopes start out confirmed. transient excludes this flag from Java serialization and, by
     * Gson's default exclusion, from JSON, so a scope built through the no-argument constructor
     * keeps true.
     */
    private transient boolean isConfirmed = true;

    public ConnectScope() {
    }

    /**
     * value and required keep their defaults, null and false, with this constructor.
     */
    public ConnectScope(ConnectScopeId id, boolean isConfirmed) {
        this.id = id;
        this.isConfirmed = isConfirmed;
    }

    /* Getters */

    public ConnectScopeId getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isRequired() {
        return required;
    }

    /* Setters */

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /* Boilerplate */

    protected ConnectScope(Parcel in) {
        // The reads must match writeToParcel's order exactly (id, value, required, isConfirmed),
        // or fields are read from the wrong slots.
        id = (ConnectScopeId) in.readSerializable();
        value = in.readString();
        required = in.readByte() != 0;
        // Although transient, isConfirmed does travel through a Parcel, since the transient
        // modifier does not affect Parcel writes.
        isConfirmed = in.readByte() != 0;
    }

    public static final Creator<ConnectScope> CREATOR = new Creator<ConnectScope>() {
        @Override
        public ConnectScope createFromParcel(Parcel in) {
            return new ConnectScope(in);
        }

        @Override
        public ConnectScope[] newArray(int size) {
            return new ConnectScope[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(id);
        dest.writeString(value);
        // Booleans are encoded as one byte each, 1 or 0, and decoded as nonzero means true.
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
    }
}
