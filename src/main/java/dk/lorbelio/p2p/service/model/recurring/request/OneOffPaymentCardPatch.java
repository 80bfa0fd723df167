/*
 * Patch that passes the given value, the "/card_id" path and "replace" to Patch.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

import dk.lorbelio.p2p.service.model.Patch;

public class OneOffPaymentCardPatch extends Patch {
    public OneOffPaymentCardPatch(String value) {
        super(value, "/card_id", "replace");
    }
}
