/*
 * Status strings for one-off payments; the accept and reject patches use ACCEPTED and REJECTED.
 */
package dk.lorbelio.p2p.service.model.recurring;

public final class OneOffPaymentStatus {
    public static final String REQUESTED = "Requested";
    public static final String ACCEPTED = "Accepted";
    public static final String REJECTED = "Rejected";
}
