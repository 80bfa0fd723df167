package app.profile;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class ObservableIdentityProvider implements Provider {
    /**
     * Each call creates a fresh identity through the factory.
     */
    public static ObservableIdentity provide(ObservableIdentityFactory factory) {
        return ResultUnwrapper.unwrap(factory.create());
    }
}
