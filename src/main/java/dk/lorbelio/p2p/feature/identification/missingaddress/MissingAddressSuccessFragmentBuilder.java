/*
 * Dagger Android injector type for MissingAddressSuccessFragment, through which the success screen
 * receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessFragment;

public interface MissingAddressSuccessFragmentBuilder extends AndroidInjector<MissingAddressSuccessFragment> {}
