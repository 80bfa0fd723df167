/*
 * Each create call builds a new UserProfileSource and returns it as an ObservableIdentity.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;

public final class ObservableIdentityFactory {
    @NotNull
    public final ObservableIdentity create() {
        return new UserProfileSource();
    }
}
