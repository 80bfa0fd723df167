/*
 * Assigns the given LocalToggleStore to the activity's localQaToggle field and does nothing else.
 */
package dk.lorbelio.p2p.ui.dev.localtoggles;

import app.features.LocalToggleStore;

public final class LocalTogglesInjector {

    public static void injectLocalQaToggle(LocalTogglesActivity target, LocalToggleStore toggleStore) {
        target.localQaToggle = toggleStore;
    }
}
