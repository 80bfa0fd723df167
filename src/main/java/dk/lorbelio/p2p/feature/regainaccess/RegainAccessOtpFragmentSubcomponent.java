/*
 * Dagger AndroidInjector for RegainAccessOtpFragment, inheriting its inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpFragment;

public interface RegainAccessOtpFragmentSubcomponent extends AndroidInjector<RegainAccessOtpFragment> {
}
