/*
 * Binds a String, the header that ProtectedAddressEnterAddressFragmentHelper.getHeader reads from
 * the protected-address fragment, after unwrapping it through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class ProtectedAddressModule implements BindingFactory {

    public static String provideProtectedAddressTag(
            ProtectedAddressEnterAddressFragment fragment) {

        return ResultUnwrapper.requireNonNull(ProtectedAddressEnterAddressFragmentHelper.getHeader(fragment));
    }
}
