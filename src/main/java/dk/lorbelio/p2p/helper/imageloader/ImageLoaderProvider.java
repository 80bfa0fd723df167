/*
 * Returns a freshly built MerchantLogoLoader as the UrlImageLoader on every call.
 */
package dk.lorbelio.p2p.helper.imageloader;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderProvider {
    @NotNull
    public final UrlImageLoader getImageLoader() {
        return new MerchantLogoLoader();
    }
}
