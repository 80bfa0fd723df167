/*
 * Writes the supplied feature flags straight into a card-name fragment's features field, for field
 * injection.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardname;

import app.features.FeatureFlags;

public final class CardNameFragmentInjector {

    /**
     * Assigns the features field.
     */
    public static void injectFeatures(
            CardNameFragment target,
            FeatureFlags features) {
        target.features = features;
    }
}
