/*
 * Builds and returns a new ImageLoader on every call.
 */
package dk.lorbelio.p2p.helper.imageloader;

public final class ImageLoaderModule {
    public static ImageLoader create() {
        return new ImageLoader();
    }
}
