/*
 * Wraps the "activities" array as a list of InvoiceActivityInfo; the list is null when the key is
 * absent.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InvoiceActivityInfos implements Serializable {

    @SerializedName("activities")
    private List<InvoiceActivityInfo> activities;

    public List<InvoiceActivityInfo> getActivities() {
        return activities;
    }

}
