package app.di2;

import app.mvi.TrackingManager;

public final class ProviderFactory implements b8.a_2 {
    /**
     * Gets the TrackingManager from the given module. This factory keeps no state between calls.
     */
    public static TrackingManager provideInstance(ProviderModule module) {
        return q4.d_2.e(module.createInstance());
    }
}
