package dk.lorbelio.p2p.service.model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a CPR number check: only its status (a failed check comes back as an error).
 */
public class CprValidation extends ResultStatus {
    private static final long serialVersionUID = -4471038529460187145L;

    public CprValidation(JSONObject fixedOutput) throws JSONException {
        super(fixedOutput);
    }

    public static CprValidation fromJSON(JSONObject json) {
        try {
            return new CprValidation(json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }
}
