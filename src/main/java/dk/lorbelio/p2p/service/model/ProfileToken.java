package dk.lorbelio.p2p.service.model;

/**
 * The user's profile id and the token that authorises the cloud calls (Customer/GetProfileToken,
 * module output fields ProfileId and AuthToken).
 */
public class ProfileToken {
    private String profileId;
    private String authToken;

    public String getProfileId() {
        return profileId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
