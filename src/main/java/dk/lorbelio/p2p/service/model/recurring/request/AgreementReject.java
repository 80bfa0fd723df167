/*
 * Request body whose only field is fixed to AgreementStatus.REJECTED.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

import dk.lorbelio.p2p.service.model.recurring.AgreementStatus;

public class AgreementReject {
    private final String status = AgreementStatus.REJECTED;

    public AgreementReject() {
    }
}
