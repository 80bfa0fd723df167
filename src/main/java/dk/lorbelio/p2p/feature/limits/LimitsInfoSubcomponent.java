/*
 * Declares no members of its own; dagger.android injection for LimitsInfoFragment comes from
 * AndroidInjector.
 */
package dk.lorbelio.p2p.feature.limits;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;

public interface LimitsInfoSubcomponent extends AndroidInjector<LimitsInfoFragment> {
}
