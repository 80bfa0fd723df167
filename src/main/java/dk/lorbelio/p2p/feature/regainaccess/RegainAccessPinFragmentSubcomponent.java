/*
 * Dagger AndroidInjector for RegainAccessPinFragment, inheriting its inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinFragment;

public interface RegainAccessPinFragmentSubcomponent extends AndroidInjector<RegainAccessPinFragment> {
}
