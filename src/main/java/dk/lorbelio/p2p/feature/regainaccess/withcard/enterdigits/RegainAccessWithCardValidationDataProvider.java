/*
 * Supplies the fragment's RegainAccessWithCardValidationData, read with
 * FragmentArgsAccessor.getValidationData and returned through ResultUnwrapper.checkNotNull, the
 * same way the SessionBlocked provider beside it works.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits;

import checks.ResultUnwrapper;

public final class RegainAccessWithCardValidationDataProvider {
    public static RegainAccessWithCardValidationData provideValidationData(RegainAccessWithCardEnterDigitsFragment regainaccesswithcardenterdigitsfragment) {
        return ResultUnwrapper.checkNotNull(FragmentArgsAccessor.getValidationData(regainaccesswithcardenterdigitsfragment));
    }
}
