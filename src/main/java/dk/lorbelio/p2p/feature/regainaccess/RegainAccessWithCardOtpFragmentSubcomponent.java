/*
 * Dagger AndroidInjector for RegainAccessWithCardOtpFragment, which it injects through the
 * inherited inject(instance) method.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.regainaccess.withcard.otp.RegainAccessWithCardOtpFragment;

public interface RegainAccessWithCardOtpFragmentSubcomponent extends AndroidInjector<RegainAccessWithCardOtpFragment> {
}
