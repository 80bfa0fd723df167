/*
 * Binds EnterAddressData for the protected-address documentation screen:
 * ProvideProtectedAddressDocumentationSupport.getEnterAddressData reads it from the fragment, and
 * ResultUnwrapper.requireNonNull unwraps it before binding, the same route the abroad
 * documentation screen takes through its own module.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class ProtectedDocumentationDataModule implements BindingFactory {

    public static EnterAddressData provideEnterAddressData(
            ProvideProtectedAddressDocumentationFragment protectedAddressDocumentationFragment) {

        return ResultUnwrapper.requireNonNull(ProvideProtectedAddressDocumentationSupport.getEnterAddressData(
                protectedAddressDocumentationFragment));
    }
}
