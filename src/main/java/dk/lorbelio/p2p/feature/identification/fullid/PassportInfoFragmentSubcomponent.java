/*
 * Extends Dagger's AndroidInjector for PassportInfoFragment, inheriting the inject method for that
 * fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoFragment;

public interface PassportInfoFragmentSubcomponent extends AndroidInjector<PassportInfoFragment> {
}
