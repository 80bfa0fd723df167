/*
 * Request body whose only field is fixed to AgreementStatus.CANCELED.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

import dk.lorbelio.p2p.service.model.recurring.AgreementStatus;

public class AgreementCancel {
    private final String status = AgreementStatus.CANCELED;

    public AgreementCancel() {
    }
}
