/*
 * Patch that passes the REJECTED status string, the "/status" path and "replace" to the Patch
 * constructor.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

import dk.lorbelio.p2p.service.model.Patch;
import dk.lorbelio.p2p.service.model.recurring.OneOffPaymentStatus;

public class OneOffPaymentRejectPatch extends Patch {
    public OneOffPaymentRejectPatch() {
        super(OneOffPaymentStatus.REJECTED, "/status", "replace");
    }
}
