package dk.lorbelio.p2p.helper.imageloader;

public final class ImageLoaderProviderModule implements b8.a_2 {
    public static ImageLoader2 createImageLoader(ImageLoaderProvider imageLoaderProvider) {
        // The binding for ImageLoader2 is whatever the provider returns at that moment.
        return q4.d_2.e(imageLoaderProvider.getImageLoader());
    }
}
