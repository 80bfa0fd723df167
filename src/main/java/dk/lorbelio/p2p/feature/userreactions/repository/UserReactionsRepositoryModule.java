/*
 * Acts as a dependency-injection provider for UserReactionsRepository. It holds a module plus
 * providers for the reactions service and the feature flags. When asked, it resolves both
 * dependencies and hands them to the module's createRepository. The result passes through
 * ResultUnwrapper before it is returned.
 */
package dk.lorbelio.p2p.feature.userreactions.repository;

import app.di.Provider;
import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsService;

import checks.ResultUnwrapper;

public final class UserReactionsRepositoryModule implements Provider<UserReactionsRepository> {
    private final UserReactionsModule instance;
    private final Provider<UserReactionsService> userReactionsServiceProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;

    public UserReactionsRepositoryModule(UserReactionsModule instance, Provider<UserReactionsService> userReactionsServiceProvider, Provider<FeatureFlags> featureFlagsProvider) {
        this.instance = instance;
        this.userReactionsServiceProvider = userReactionsServiceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public UserReactionsRepository get() {
        // Calls each dependency provider's get on every request, so the repository is built from
        // whatever those providers return at that moment.
        return provideUserReactionsRepository(instance, userReactionsServiceProvider.get(), featureFlagsProvider.get());
    }

    /**
     * Static so generated wiring can build the repository without a provider instance; the module
     * argument supplies the actual construction logic.
     */
    public static UserReactionsRepository provideUserReactionsRepository(UserReactionsModule instance, UserReactionsService userReactionsService, FeatureFlags featureFlags) {
        return ResultUnwrapper.unwrap(instance.createRepository(userReactionsService, featureFlags));
    }
}
