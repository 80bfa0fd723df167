package injectors;

import dk.lorbelio.p2p.base.LegacyFragment;

/**
 * Injects the fields of a LegacyFragment; the application component implements it.
 */
public interface LegacyFragmentInjector {

    void inject(LegacyFragment fragment);
}
