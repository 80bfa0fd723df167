/*
 * Declares no members of its own; dagger.android injection for LimitsRaiseInfoFragment comes from
 * AndroidInjector.
 */
package dk.lorbelio.p2p.feature.limits;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;

public interface LimitsRaiseSubcomponent extends AndroidInjector<LimitsRaiseInfoFragment> {
}
