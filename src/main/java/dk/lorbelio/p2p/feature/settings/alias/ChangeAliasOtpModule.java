/*
 * Dagger AndroidInjector type for ChangeAliasOtpFragment, whose inherited inject method fills the
 * fragment's injected members.
 */
package dk.lorbelio.p2p.feature.settings.alias;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpFragment;

public interface ChangeAliasOtpModule extends AndroidInjector<ChangeAliasOtpFragment> {
}
