/*
 * Captures two verdicts on an uploaded passport scan, CPR validity and expiry, both read from the
 * top level of the reply. The defaults for missing keys lean toward rejection.
 */
package dk.lorbelio.p2p.service.model.compliance;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadScannedPassportResponse implements Serializable {

    private boolean isCprValid;
    private boolean isExpired;

    public UploadScannedPassportResponse(boolean isCPRValid, boolean isExpired) {
        this.isCprValid = isCPRValid;
        this.isExpired = isExpired;
    }

    public static UploadScannedPassportResponse fromJSON(JSONObject data) {
        try {
            // A missing CprValid reads as invalid.
            boolean isCprValid = JsonUtils.getBooleanOrDefault(data,
                    "CprValid",
                    false);
            // A missing Expired defaults to true, so a reply without the key is treated as an
            // expired passport.
            boolean isExpired = JsonUtils.getBooleanOrDefault(data,
                    "Expired",
                    true);

            return new UploadScannedPassportResponse(isCprValid, isExpired);
        } catch (Exception e) { // JsonUtils throws JSONException undeclared (@SneakyThrows)
            // Whichever of the two reads fails, the caller sees one IllegalArgumentException with
            // the original exception as its cause.
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isCprValid() {
        return isCprValid;
    }

    public boolean isExpired() {
        return isExpired;
    }
}
