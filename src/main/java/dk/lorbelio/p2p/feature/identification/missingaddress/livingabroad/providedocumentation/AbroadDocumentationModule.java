package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class AbroadDocumentationModule implements BindingFactory {

    /**
     * The texts come from the abroad documentation screen through addressTexts and are
     * unwrapped before binding.
     */
    public static MissingAddressTexts provideDocumentationHelper(
            ProvideAbroadAddressDocumentationFragment screen) {

        return ResultUnwrapper.requireNonNull(ProvideAbroadAddressDocumentationModule.addressTexts(screen));
    }
}
