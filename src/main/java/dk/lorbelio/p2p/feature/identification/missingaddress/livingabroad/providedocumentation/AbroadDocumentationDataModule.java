/*
 * Binds EnterAddressData for the abroad documentation screen:
 * ProvideAbroadAddressDocumentationModule.addressData reads it from the
 * ProvideAbroadAddressDocumentationFragment, and it is unwrapped through
 * ResultUnwrapper.requireNonNull before binding.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class AbroadDocumentationDataModule implements BindingFactory {

    public static EnterAddressData provideEnterAddressData(
            ProvideAbroadAddressDocumentationFragment screen) {

        return ResultUnwrapper.requireNonNull(ProvideAbroadAddressDocumentationModule.addressData(screen));
    }
}
