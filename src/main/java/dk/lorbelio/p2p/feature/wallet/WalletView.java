/*
 * Lists the display states and content calls a wallet screen must support.
 */
package dk.lorbelio.p2p.feature.wallet;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import org.jetbrains.annotations.NotNull;

public interface WalletView {
    void hideLoading();

    /**
     * The isDefault flag tells the view whether this card is the default payment source.
     */
    void showCard(@NotNull PaymentSource.Card card, boolean isDefault);

    void showEmptyState();

    void showError();

    void showLoading();

    void showSendingAccount(@NotNull PaymentSource.SendingAccount sendingAccount);
}
