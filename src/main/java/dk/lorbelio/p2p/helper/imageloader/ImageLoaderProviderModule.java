package dk.lorbelio.p2p.helper.imageloader;

public final class ImageLoaderProviderModule {
    public static UrlImageLoader createImageLoader(ImageLoaderProvider imageLoaderProvider) {
        // The binding for UrlImageLoader is whatever the provider returns at that moment.
        return dagger.internal.Preconditions.checkNotNullFromProvides(imageLoaderProvider.getImageLoader());
    }
}
