/*
 * Dagger AndroidInjector for RegainAccessWithCardInfoFragment, which it injects through the
 * inherited inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoFragment;

public interface RegainAccessWithCardInfoFragmentSubcomponent extends AndroidInjector<RegainAccessWithCardInfoFragment> {
}
