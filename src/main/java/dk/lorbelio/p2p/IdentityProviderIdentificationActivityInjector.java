/*
 * Declares the AndroidInjector that injects members into an IdentityProviderIdentificationActivity
 * instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;

public interface IdentityProviderIdentificationActivityInjector
        extends AndroidInjector<IdentityProviderIdentificationActivity> {}
