/*
 * Dagger AndroidInjector whose inject method fills HomeFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.home.HomeFragment;

public interface HomeInjector extends AndroidInjector<HomeFragment> {
}
