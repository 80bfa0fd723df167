/*
 * Builds a result from a back-end payload. The optional Message comes from
 * Output.StaticOutput.ModuleOutput, and Output.StaticOutput.FixedOutput goes to ResultStatus to
 * fill in the status part.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for holding additional data about online bank
 */
public class ActivateOnline extends ResultStatus {

    private static final long serialVersionUID = 8432424387414263L;

    private final String message;

    /**
     * Create an instance.
     */
    public ActivateOnline(JSONObject fixedOutput, String message) throws JSONException {
        super(fixedOutput);
        this.message = message;
    }

    public static ActivateOnline fromJSON(JSONObject backEndModelPayload) {
        try {
            JSONObject moduleOutput = backEndModelPayload.getJSONObject("Output").getJSONObject(
                    "StaticOutput").getJSONObject("ModuleOutput");
            JSONObject fixedoutput = backEndModelPayload.getJSONObject("Output").getJSONObject(
                    "StaticOutput").getJSONObject("FixedOutput");
            // A missing Message becomes an empty string instead of failing the parse.
            String message = JsonUtils.getStringOrDefault(moduleOutput, "Message", "");

            return new ActivateOnline(fixedoutput, message);
        } catch (JSONException e) {
            // A missing level anywhere in either path ends here. The exception text is the
            // localized generic error, read through the application context.
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getMessage() {
        return this.message;
    }
}
