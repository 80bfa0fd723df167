package dk.lorbelio.p2p.feature.identification.fullid.helper;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class FullIdHelperFactory {
    public static ImageSelectorHelper create(
            ImageSelectorHelperFactory instance, CoroutineDispatcher scope
    ) {
        // scope goes to instance.create unchanged, and the result passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.create(scope));
    }
}
