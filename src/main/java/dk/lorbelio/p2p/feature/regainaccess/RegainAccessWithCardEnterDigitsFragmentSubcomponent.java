/*
 * Dagger AndroidInjector for RegainAccessWithCardEnterDigitsFragment, which it injects through the
 * inherited inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardEnterDigitsFragment;

public interface RegainAccessWithCardEnterDigitsFragmentSubcomponent extends AndroidInjector<RegainAccessWithCardEnterDigitsFragment> {
}
