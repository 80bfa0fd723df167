/*
 * Binds MissingAddressTexts for the protected-address documentation screen, which
 * ProvideProtectedAddressDocumentationSupport.getTexts takes from the fragment; they are unwrapped
 * through ResultUnwrapper.requireNonNull before binding.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressTexts;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class ProtectedDocumentationModule implements BindingFactory {

    public static MissingAddressTexts provideDocumentationHelper(
            ProvideProtectedAddressDocumentationFragment screen) {

        return ResultUnwrapper.requireNonNull(ProvideProtectedAddressDocumentationSupport.getTexts(screen));
    }
}
