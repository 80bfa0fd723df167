/*
 * Uses the country from CountryResolver.getCountry for the activity as the title string,
 * unwrapped.
 */
package dk.lorbelio.p2p.feature.card.addnew;


import checks.ResultUnwrapper;

public final class AddNewPaymentCardTitleFactory {
    public static String provideTitle(AddNewPaymentCardActivity activity) {
        return ResultUnwrapper.unwrap(CountryResolver.getCountry(activity));
    }
}
