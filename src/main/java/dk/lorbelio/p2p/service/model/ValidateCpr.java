/*
 * Parses a CPR validation reply into a single match flag and passes the FixedOutput block to
 * ResultStatus; fromJSON is the intended entry point.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCpr extends ResultStatus {

    private static final long serialVersionUID = -4876554347819L;
    private final boolean match;

    public ValidateCpr(boolean match, JSONObject fixedOutput) throws JSONException {
        super(fixedOutput);
        this.match = match;
    }

    /**
     * Unlike TupasValidate, ModuleOutput must be present, or a JSONException is raised and
     * rethrown below.
     */
    public static ValidateCpr fromJSON(JSONObject data) {
        try {
            // Only the exact string "Y" counts as a match: "N", "y", or a missing Match, which
            // falls back to "", all give false.
            boolean match = JsonUtils.getStringOrDefault(data
                    .getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput"), "Match", "")
                    .equals("Y");
            JSONObject fixedOutput = data
                    .getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");
            return new ValidateCpr(match, fixedOutput);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public boolean isMatch() {
        return match;
    }
}
