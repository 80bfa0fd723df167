/*
 * Parses a back-end payload into a ResultStatus built from Output.StaticOutput.FixedOutput plus
 * the jump-page URL string from ModuleOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressJumpPageResponse extends ResultStatus {

    private static final long serialVersionUID = 819553488824263L;

    private final String jumpPageUrl;

    /**
     * fromJSON passes the FixedOutput object here, not the whole payload.
     */
    public AddressJumpPageResponse(String jumpPageUrl, JSONObject backEndModelPayload) throws JSONException {
        super(backEndModelPayload);
        this.jumpPageUrl = jumpPageUrl;
    }

    public static AddressJumpPageResponse fromJSON(JSONObject backEndModelPayload) {
        try {
            JSONObject moduleOutput = backEndModelPayload.getJSONObject("Output").
                    getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

            // The key is spelled JumppageURL. When it is missing the URL is an empty string, so
            // callers must test for empty before opening it.
            String jumpPageUrl = JsonUtils.getStringOrDefault(moduleOutput, "JumppageURL", "");

            JSONObject backEndModel = backEndModelPayload.getJSONObject("Output").
                    getJSONObject("StaticOutput").getJSONObject("FixedOutput");

            return new AddressJumpPageResponse(jumpPageUrl, backEndModel);

        } catch (JSONException e) {
            // Any missing level of the Output path is rethrown as IllegalArgumentException with
            // the localized generic error text from the application context.
            throw new IllegalArgumentException(BaseApplication.getAppContext().
                    getString(R.string.error_generic_error), e);
        }
    }

    public String getJumpPageUrl() {
        return this.jumpPageUrl;
    }
}
