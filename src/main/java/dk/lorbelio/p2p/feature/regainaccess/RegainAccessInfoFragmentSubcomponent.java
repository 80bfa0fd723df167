/*
 * Dagger AndroidInjector for RegainAccessInfoFragment, inheriting its inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoFragment;

public interface RegainAccessInfoFragmentSubcomponent extends AndroidInjector<RegainAccessInfoFragment> {
}
