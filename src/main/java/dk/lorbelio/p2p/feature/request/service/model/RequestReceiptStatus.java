/*
 * States a request receipt can report, mapped from JSON by Gson.
 */
package dk.lorbelio.p2p.feature.request.service.model;

import com.google.gson.annotations.SerializedName;

public enum RequestReceiptStatus {
    Completed,
    Created,
    Rejected,
    /**
     * Gson reads and writes this constant as "Cancelled".
     */
    @SerializedName("Cancelled") Canceled
}
