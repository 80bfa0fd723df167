package dk.lorbelio.p2p.ui;

import dagger.internal.Preconditions;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;

/**
 * Static provider for the IntrepidBackend built by AppProviders.getIntrepidBackend.
 */
public final class IntrepidServiceProvider {

    public static IntrepidBackend provideIntrepidService() {
        return Preconditions.checkNotNullFromProvides(AppProviders.getIntrepidBackend());
    }

}
