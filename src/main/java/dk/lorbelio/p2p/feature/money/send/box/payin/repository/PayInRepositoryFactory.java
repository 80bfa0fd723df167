/*
 * Builds the PayInMobilePayRepository by asking a BoxPayInRepositoryHolder for one made from a box
 * service and an alias lookup service.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository;

import dk.lorbelio.p2p.service.alias.AliasLookupService;
import dk.lorbelio.p2p.service.box.BoxService;
import checks.ResultUnwrapper;

public final class PayInRepositoryFactory {

    public static PayInMobilePayRepository providePayInRepository(final BoxPayInRepositoryHolder factory,
                                                                  final BoxService boxService,
                                                                  final AliasLookupService lookupService) {
        // The holder chooses the concrete repository, and its result goes through
        // ResultUnwrapper.checkNotNull before it is returned.
        return ResultUnwrapper.checkNotNull(factory.getRepository(boxService, lookupService));
    }
}
