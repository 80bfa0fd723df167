/*
 * Supplies the SendMoneyRepository by asking FeatureServiceFactory to get or create a service for
 * the given feature flags, then returns ResultUnwrapper.unwrap of that result.
 */
package dk.lorbelio.p2p.service;

import checks.ResultUnwrapper;
import di.Factory;
import app.features.FeatureFlags;

public final class SendMoneyRepositoryFactory implements Factory {
    public static SendMoneyRepository provide(FeatureServiceFactory featureServiceFactory, FeatureFlags featureFlags) {
        return ResultUnwrapper.unwrap(featureServiceFactory.getOrCreateService(featureFlags));
    }
}
