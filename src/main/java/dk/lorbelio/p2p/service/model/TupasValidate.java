/*
 * Wraps the result of a Tupas validation call: fromJSON walks Output → StaticOutput, hands
 * FixedOutput to the ResultStatus constructor and takes an optional Name from ModuleOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TupasValidate extends ResultStatus {

    private final String name;

    public TupasValidate(String name, JSONObject fixedOutput) throws JSONException {
        super(fixedOutput);
        this.name = name;
    }

    /**
     * FixedOutput is required, but ModuleOutput is optional here; isNull is true both when the key
     * is absent and when it holds JSON null, and in either case name stays "".
     */
    public static TupasValidate fromJSON(JSONObject data) {
        try {
            JSONObject staticOutput = data.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject fixedOutput = staticOutput.getJSONObject("FixedOutput");
            String name = "";
            if (!staticOutput.isNull("ModuleOutput")) {
                name = JsonUtils.getString(staticOutput.getJSONObject("ModuleOutput"), "Name");
            }

            return new TupasValidate(name, fixedOutput);
        } catch (JSONException e) {
            // Any missing required object becomes an IllegalArgumentException carrying the app's
            // localized generic error text, with the JSONException kept as the cause.
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    /*
     * Getters
     */
    public String getName() {
        return this.name;
    }
}
