package dk.lorbelio.p2p.helper.imageloader;

public final class ImageLoaderModule implements b8.a_2 {
    public static ImageLoader create() {
        // Every call builds a new ImageLoader, so no instance is shared from here.
        return new ImageLoader();
    }
}
