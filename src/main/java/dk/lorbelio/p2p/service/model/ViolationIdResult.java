/*
 * Pulls a violation ID out of ModuleOutput and passes FixedOutput to ResultStatus, following the
 * same Output.StaticOutput layout as the other result models. The class is marked deprecated.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ViolationIdResult extends ResultStatus {

    private final String violationID;

    public ViolationIdResult(String violationID, JSONObject fixedOutput) throws JSONException {
        super(fixedOutput);
        this.violationID = violationID;
    }

    /**
     * Both ModuleOutput and FixedOutput must exist; if ViolationID is absent, the result holds ""
     * instead of failing.
     */
    public static ViolationIdResult fromJSON(JSONObject data) {
        try {
            String violationID = JsonUtils.getStringOrDefault(data
                    .getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput"), "ViolationID", "");
            JSONObject fixedOutput = data
                    .getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");
            return new ViolationIdResult(violationID, fixedOutput);
        } catch (JSONException e) {
            // Every JSON lookup failure is turned into an unchecked IllegalArgumentException with
            // the generic localized message, so callers need no checked exception handling.
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getViolationID() {
        return violationID;
    }
}
