/*
 * View contract that toggles a loading state and shows a payment source, which may be null.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import org.jetbrains.annotations.Nullable;

public interface OverviewTabView {
    void setLoading(boolean loading);

    void showPaymentSource(@Nullable PaymentSource paymentSource);
}
