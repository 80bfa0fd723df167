/*
 * Patch that passes the ACCEPTED status string, the "/status" path and "replace" to the Patch
 * constructor.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

import dk.lorbelio.p2p.service.model.Patch;
import dk.lorbelio.p2p.service.model.recurring.OneOffPaymentStatus;

public class OneOffPaymentAcceptPatch extends Patch {
    public OneOffPaymentAcceptPatch() {
        super(OneOffPaymentStatus.ACCEPTED, "/status", "replace");
    }
}
