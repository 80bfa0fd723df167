/*
 * Creates the RequestConfirmRepository from the service factory, passing it the feature flags, the
 * POS payment service and the region config, and returns the result through
 * ResultUnwrapper.checkNotNull; the factory call is made each time this method runs.
 */
package dk.lorbelio.p2p.feature.repository.requestconfirm;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.PosPaymentService;

import app.features.FeatureFlags;

public final class RequestConfirmRepositoryProvider {
    public static RequestConfirmRepository provideRequestConfirmRepository(RequestConfirmServiceFactory requestconfirmservicefactory, FeatureFlags featureflags, PosPaymentService pospaymentservice, RegionConfig regionconfig) {
        return ResultUnwrapper.checkNotNull(requestconfirmservicefactory.create(featureflags, pospaymentservice, regionconfig));
    }
}
