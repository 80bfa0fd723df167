/*
 * Assigns the feature-flag repository that parseUri passes to the alias type resolver.
 */
package dk.lorbelio.p2p.helper;

import app.features.FeatureFlags;

public final class DeepLinkHandlerBinder {
    public static void bindRepository(DeepLinkHandler instance, FeatureFlags mRepository) {
        instance.repository = mRepository;
    }
}
