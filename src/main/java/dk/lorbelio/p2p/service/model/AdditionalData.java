/*
 * Parses a back-end payload into a ResultStatus built from Output.StaticOutput.FixedOutput plus
 * the Data string from ModuleOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for holding additional data
 */
public class AdditionalData extends ResultStatus {
    private final String data;

    /**
     * Create an instance.
     */
    public AdditionalData(JSONObject fixedOutput, String data) throws JSONException {
        super(fixedOutput);
        this.data = data;
    }

    public static AdditionalData fromJSON(JSONObject backEndModelPayload) {
        try {
            JSONObject moduleOutput = backEndModelPayload.getJSONObject("Output").getJSONObject(
                    "StaticOutput").getJSONObject("ModuleOutput");
            JSONObject fixedoutput = backEndModelPayload.getJSONObject("Output").getJSONObject(
                    "StaticOutput").getJSONObject("FixedOutput");
            // Unlike the Message lookup in ActivateOnline, no default is given for Data.
            String data = JsonUtils.getString(moduleOutput, "Data");
            return new AdditionalData(fixedoutput, data);
        } catch (JSONException e) {
            // Any missing level of the Output path is rethrown as IllegalArgumentException
            // carrying the localized generic error text.
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getData() {
        return data;
    }
}
