/*
 * Holds a profile image as an encoded image string, a logo URL, a timestamp and an array of
 * ImagePart pieces. Only the constructors set fields and there are no setters, so the no-argument
 * constructor leaves all four null.
 */
package dk.lorbelio.p2p.service.model.profileImage;

import dk.lorbelio.p2p.service.model.ImagePart;

public class ProfileImage {
    private String encodedImage;
    private String logoUrl;
    private String timestamp;
    private ImagePart[] encodedImageParts;

    public ProfileImage() {
    }

    public String getEncodedImage() {
        return encodedImage;
    }

    public ImagePart[] getEncodedImageParts() {
        return encodedImageParts;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public ProfileImage(String encodedImage, String logoUrl, String timestamp, ImagePart[] parts) {
        this.encodedImage = encodedImage;
        this.logoUrl = logoUrl;
        this.timestamp = timestamp;
        // The parts array is stored by reference, so later changes the caller makes to it show
        // through getEncodedImageParts.
        this.encodedImageParts = parts;
    }
}
