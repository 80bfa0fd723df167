/*
 * Gson model for one boolean under the JSON key "HasInvoices"; the field stays false when the key
 * is absent.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import com.google.gson.annotations.SerializedName;

public class HasInvoices {

    @SerializedName("HasInvoices")
    private boolean hasInvoices;


    public boolean getHasInvoices() {
        return hasInvoices;
    }
}
