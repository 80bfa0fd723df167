package dk.lorbelio.p2p.feature.component.paymentsourcepicker;

/**
 * Payment source filter
 */
public enum PaymentSourceFilter {

    /**
     * Show cards with disabled accounts
     */
    CARDS_WITH_DISABLED_ACCOUNTS,

    /**
     * Show account with disabled cards
     */
    ACCOUNTS_WITH_DISABLED_CARDS,

    /**
     * Filter display for payment sources
     */
    PAYMENT_SOURCES
}
