/*
 * Creates an ImageLoader through the parameterless SubscriptionsModule.provideImageLoader and
 * returns it via ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import checks.ResultUnwrapper;

public final class SubscriptionsImageLoaderProvider {

    public static ImageLoader provideImageLoader() {
        return ResultUnwrapper.unwrap(SubscriptionsModule.provideImageLoader());
    }
}
