/*
 * Dagger AndroidInjector whose inject method fills MainFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

public interface MainFragmentInjector extends AndroidInjector<MainFragment> {
}
