/*
 * Binds EnterAddressData for the protected-address entry screen, which
 * ProtectedAddressEnterAddressFragmentHelper.getEnterAddressData takes from the fragment; it is
 * unwrapped through ResultUnwrapper.requireNonNull before binding.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class ProtectedAddressDataModule implements BindingFactory {

    public static EnterAddressData provideEnterAddressData(
            ProtectedAddressEnterAddressFragment fragment) {

        return ResultUnwrapper.requireNonNull(ProtectedAddressEnterAddressFragmentHelper.getEnterAddressData(fragment));
    }
}
