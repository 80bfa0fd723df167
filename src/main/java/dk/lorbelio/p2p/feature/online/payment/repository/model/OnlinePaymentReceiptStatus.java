/*
 * Lists the four states that a receipt for an online payment can be in.
 */
package dk.lorbelio.p2p.feature.online.payment.repository.model;

public enum OnlinePaymentReceiptStatus {
    Accepted,
    Expired,
    Rejected,
    Pending;

}
