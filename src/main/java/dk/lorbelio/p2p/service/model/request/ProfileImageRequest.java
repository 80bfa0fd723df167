/*
 * Request body pairing a profile id with a timestamp, both stored as given.
 */
package dk.lorbelio.p2p.service.model.request;

public class ProfileImageRequest {
    private String profileId;
    private String timestamp;

    public ProfileImageRequest(String id, String timestamp) {
        this.profileId = id;
        this.timestamp = timestamp;
    }
}
