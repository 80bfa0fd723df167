/*
 * Holds whether an uploaded health card scan produced a valid CPR, read from a flat reply object.
 */
package dk.lorbelio.p2p.service.model.compliance;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadScannedHealthCardResponse implements Serializable {

    private boolean isCprValid;

    public UploadScannedHealthCardResponse(boolean isCPRValid) {
        this.isCprValid = isCPRValid;
    }

    public static UploadScannedHealthCardResponse fromJSON(JSONObject data) {
        try {
            // CprValid is read from the top level of data rather than from Output.StaticOutput;
            // when absent, the flag defaults to false.
            boolean isCprValid = JsonUtils.getBooleanOrDefault(data,
                    "CprValid",
                    false);

            return new UploadScannedHealthCardResponse(isCprValid);
        } catch (Exception e) { // JsonUtils throws JSONException undeclared (@SneakyThrows)
            // All failures surface as IllegalArgumentException, with the original kept as the
            // cause.
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isCprValid() {
        return isCprValid;
    }
}
