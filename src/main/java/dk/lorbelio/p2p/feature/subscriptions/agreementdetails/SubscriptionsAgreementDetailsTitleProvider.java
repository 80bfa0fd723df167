/*
 * Returns the String that AgreementIdResolver.resolve derives from a
 * SubscriptionsAgreementDetailsFragment, passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import checks.ResultUnwrapper;

public final class SubscriptionsAgreementDetailsTitleProvider {

    public static String provide(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment) {
        return ResultUnwrapper.unwrap(AgreementIdResolver.resolve(subscriptionsAgreementDetailsFragment));
    }
}
