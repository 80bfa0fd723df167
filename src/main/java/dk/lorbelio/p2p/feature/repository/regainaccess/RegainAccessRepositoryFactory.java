/*
 * Builds the RegainAccessRepository by asking the provider to get or create one for the given
 * ClientAuthService, then passes it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.repository.regainaccess;

import app.service.di.ClientAuthService;

import checks.ResultUnwrapper;

public final class RegainAccessRepositoryFactory {
    public static RegainAccessRepository provideRegainAccessRepository(RegainAccessRepositoryProvider regainaccessrepositoryprovider, ClientAuthService clientauthservice) {
        return ResultUnwrapper.checkNotNull(regainaccessrepositoryprovider.getOrCreateRepository(clientauthservice));
    }
}
