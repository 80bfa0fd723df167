/*
 * Dagger AndroidInjector for RegainAccessAliasFragment, inheriting its inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasFragment;

public interface RegainAccessAliasFragmentSubcomponent extends AndroidInjector<RegainAccessAliasFragment> {
}
