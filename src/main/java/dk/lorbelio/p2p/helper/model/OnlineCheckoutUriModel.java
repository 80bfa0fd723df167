/*
 * Holds a session token, an address token and a version that the constructor sets and getters
 * expose; no setters exist. The constructor takes the session token first, then the address token.
 */
package dk.lorbelio.p2p.helper.model;

public class OnlineCheckoutUriModel {
    private String addressToken;
    private String sessionToken;
    private int version;

    public OnlineCheckoutUriModel(String sessionToken, String addressToken, int version) {
        this.sessionToken = sessionToken;
        this.addressToken = addressToken;
        this.version = version;
    }

    public String getAddressToken() {
        return this.addressToken;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public int getVersion() {
        return this.version;
    }
}
