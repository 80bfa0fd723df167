/*
 * Agreement status strings; AgreementReject and AgreementCancel embed REJECTED and CANCELED.
 */
package dk.lorbelio.p2p.service.model.recurring;

public final class AgreementStatus {
    public static final String ACCEPTED = "Accepted";
    public static final String REJECTED = "Rejected";
    public static final String CANCELED = "Canceled";
}
