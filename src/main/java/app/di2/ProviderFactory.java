/*
 * Returns the module's new TrackingManager, passed through Dagger's provides check, which rejects
 * a null result.
 */
package app.di2;

import app.mvi.TrackingManager;

import dagger.internal.Preconditions;

public final class ProviderFactory {
    public static TrackingManager provideInstance(ProviderModule module) {
        return Preconditions.checkNotNullFromProvides(module.createInstance());
    }
}
