/*
 * Builds the request UI's AmountLimitChecker by passing the region config to
 * RequestFragmentProviders.provideLimitsHelper. The result goes through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.helper.AmountLimitChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class RequestHelperFactory {
    public static AmountLimitChecker provideRequestHelper(RequestFragmentProviders module, RegionConfig config) {
        return ResultUnwrapper.checkNotNull(module.provideLimitsHelper(config));
    }
}
