/*
 * The kinds of new payment source the picker distinguishes: card, account or unknown.
 */
package dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker;

public enum AddNewPaymentSourceType {
    CARD,
    ACCOUNT,
    UNKNOWN
}
