/*
 * Stores the boolean as the text "true" or "false" in toggle.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

public class InvoiceSignUpRequest {

    private String toggle;

    public InvoiceSignUpRequest(boolean toggle) {
       this.toggle = Boolean.toString(toggle);
    }
}
