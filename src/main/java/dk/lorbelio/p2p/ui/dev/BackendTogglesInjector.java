/*
 * Assigns the given BackendQaOverrides store to the activity's backendQaToggle field and does
 * nothing else.
 */
package dk.lorbelio.p2p.ui.dev;

import app.features.BackendQaOverrides;

public final class BackendTogglesInjector {

    public static void injectBackendQaToggle(BackendTogglesActivity target, BackendQaOverrides toggleStore) {
        target.backendQaToggle = toggleStore;
    }
}
