/*
 * Declares the AndroidInjector that injects members into a LocalTogglesActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.dev.localtoggles.LocalTogglesActivity;

public interface LocalTogglesActivityInjector extends AndroidInjector<LocalTogglesActivity> {}
