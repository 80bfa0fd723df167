/*
 * Extends Dagger's AndroidInjector for PassportHelpFragment, inheriting the inject method for that
 * fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpFragment;

public interface PassportHelpFragmentSubcomponent extends AndroidInjector<PassportHelpFragment> {
}
