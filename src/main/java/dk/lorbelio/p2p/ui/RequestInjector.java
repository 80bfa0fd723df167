/*
 * Dagger AndroidInjector whose inject method fills RequestFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.request.ui.RequestFragment;

public interface RequestInjector extends AndroidInjector<RequestFragment> {
}
