/*
 * Dagger Android injector type for AbroadAddressEnterAddressFragment, through which that fragment
 * receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressEnterAddressFragment;

public interface AbroadAddressFragmentBuilder extends AndroidInjector<AbroadAddressEnterAddressFragment> {}
