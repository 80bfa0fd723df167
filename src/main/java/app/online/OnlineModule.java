/*
 * Creates a new OnlineStatusRepositoryImpl on every call, so no instance is kept or shared.
 */
package app.online;

import org.jetbrains.annotations.NotNull;

public final class OnlineModule {

    @NotNull
    public final OnlineStatusRepository getOnlineRepository() {
        return new OnlineStatusRepositoryImpl();
    }

}
