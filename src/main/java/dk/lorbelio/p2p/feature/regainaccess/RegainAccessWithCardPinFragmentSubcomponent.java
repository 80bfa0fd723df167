/*
 * Dagger AndroidInjector for RegainAccessWithCardPinFragment, which it injects through the
 * inherited inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.withcard.pin.RegainAccessWithCardPinFragment;

public interface RegainAccessWithCardPinFragmentSubcomponent extends AndroidInjector<RegainAccessWithCardPinFragment> {
}
