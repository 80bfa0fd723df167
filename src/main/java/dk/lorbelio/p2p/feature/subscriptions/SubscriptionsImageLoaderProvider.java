package dk.lorbelio.p2p.feature.subscriptions;

import app.di.Provider;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import checks.ResultUnwrapper;

public final class SubscriptionsImageLoaderProvider implements Provider {

    /**
     * Takes no inputs; the loader comes from the static SubscriptionsModule.provideImageLoader.
     */
    public static ImageLoader provideImageLoader() {
        return ResultUnwrapper.unwrap(SubscriptionsModule.provideImageLoader());
    }
}
