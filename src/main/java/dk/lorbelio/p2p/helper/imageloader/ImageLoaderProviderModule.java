package dk.lorbelio.p2p.helper.imageloader;

public final class ImageLoaderProviderModule {
    public static ImageLoader2 createImageLoader(ImageLoaderProvider imageLoaderProvider) {
        // The binding for ImageLoader2 is whatever the provider returns at that moment.
        return dagger.internal.Preconditions.checkNotNullFromProvides(imageLoaderProvider.getImageLoader());
    }
}
