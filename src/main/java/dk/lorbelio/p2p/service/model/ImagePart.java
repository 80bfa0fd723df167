/*
 * Serializable holder for one piece of an encoded image string. The no-argument constructor leaves
 * the value null.
 */
package dk.lorbelio.p2p.service.model;

import java.io.Serializable;

public class ImagePart implements Serializable {
    private String imagePart;

    public ImagePart() {

    }

    public String getImagePart() {
        return imagePart;
    }

    public ImagePart(String imagePart) {
        this.imagePart = imagePart;
    }
}
