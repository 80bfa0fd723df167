/*
 * Dagger AndroidInjector for RegainAccessSuccessFragment, inheriting its single inject(instance)
 * method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessFragment;

public interface RegainAccessSuccessFragmentSubcomponent extends AndroidInjector<RegainAccessSuccessFragment> {
}
