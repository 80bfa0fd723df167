package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class SubscriptionsAgreementDetailsTitleProvider implements Provider {

    /**
     * The provided String is whatever AgreementIdResolver.resolve derives from the fragment.
     */
    public static String provide(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment) {
        return ResultUnwrapper.unwrap(AgreementIdResolver.resolve(subscriptionsAgreementDetailsFragment));
    }
}
