/*
 * Dagger Android injector type for ProtectedAddressEnterAddressFragment, through which the
 * protected-address entry screen receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressEnterAddressFragment;

public interface ProtectedAddressFragmentBuilder extends AndroidInjector<ProtectedAddressEnterAddressFragment> {}
