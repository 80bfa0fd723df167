/*
 * Dagger AndroidInjector for RegainAccessWithCardAliasFragment, which it injects through the
 * inherited inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.withcard.alias.RegainAccessWithCardAliasFragment;

public interface RegainAccessWithCardAliasFragmentSubcomponent extends AndroidInjector<RegainAccessWithCardAliasFragment> {
}
