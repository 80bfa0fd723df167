package dk.lorbelio.p2p.ui.online;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader2;

public final class ReceiptFragmentImageLoaderInjector {

    /**
     * Assigns the package-private field directly, which is why this class shares the fragment's
     * package.
     */
    public static void injectImageLoader(ReceiptFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

}
