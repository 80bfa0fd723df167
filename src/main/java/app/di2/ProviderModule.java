/*
 * Creates a new TrackingManager on every call, so nothing is shared between calls.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;
import app.mvi.TrackingManager;

public final class ProviderModule {

    @NotNull
    public final TrackingManager createInstance() {
        return new TrackingManager();
    }

}
