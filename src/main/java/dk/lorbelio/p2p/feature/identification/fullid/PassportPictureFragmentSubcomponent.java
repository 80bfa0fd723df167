/*
 * Extends Dagger's AndroidInjector for PassportPictureFragment, inheriting the inject method for
 * that fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureFragment;

public interface PassportPictureFragmentSubcomponent extends AndroidInjector<PassportPictureFragment> {
}
