/*
 * Dagger Android injector type for MissingAddressInfoFragment, through which that info screen
 * receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoFragment;

public interface MissingAddressInfoFragmentBuilder extends AndroidInjector<MissingAddressInfoFragment> {}
