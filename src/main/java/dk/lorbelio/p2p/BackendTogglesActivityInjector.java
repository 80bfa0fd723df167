/*
 * Declares the AndroidInjector that injects members into a BackendTogglesActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.dev.BackendTogglesActivity;

public interface BackendTogglesActivityInjector extends AndroidInjector<BackendTogglesActivity> {}
