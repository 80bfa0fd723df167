/*
 * Gets an identity from the given factory and returns whatever ResultUnwrapper.unwrap makes of it.
 */
package app.profile;


import checks.ResultUnwrapper;

public final class ObservableIdentityProvider {
    public static ObservableIdentity provide(ObservableIdentityFactory factory) {
        return ResultUnwrapper.unwrap(factory.create());
    }
}
