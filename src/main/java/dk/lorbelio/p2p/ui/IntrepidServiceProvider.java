package dk.lorbelio.p2p.ui;

import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;

/**
 * Static provider for the IntrepidBackend built by AppProvidersKt.createIntrepidBackend.
 */
public final class IntrepidServiceProvider implements b8.a_2 {

    public static IntrepidBackend provideIntrepidService() {
        return q4.d_2.e(AppProvidersKt.createIntrepidBackend());
    }

}
