package dk.lorbelio.p2p.service.model.request;

public class UpdateBusinessUserLogoRequest {
    private String encodedImage;

    /**
     * The encoded image string is stored as given, with no size or format check.
     */
    public UpdateBusinessUserLogoRequest(String encodedImage) {
        this.encodedImage = encodedImage;
    }
}
