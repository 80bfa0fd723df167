/*
 * Writes a given image loader into ReceiptFragment's package-visible field, which the card receipt
 * uses for placeholder logos.
 */
package dk.lorbelio.p2p.ui.online;

import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class ReceiptFragmentImageLoaderInjector {

    public static void injectImageLoader(ReceiptFragment instance, UrlImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

}
