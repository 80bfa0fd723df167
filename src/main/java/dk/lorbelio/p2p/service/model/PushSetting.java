package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether push messages for digital receipts are on: PushValue "Y" or "N" in the module output.
 */
public class PushSetting extends ResultStatus {
    private static final long serialVersionUID = 6632985100127340851L;

    private final boolean pushEnabled;

    public PushSetting(JSONObject fixedOutput, boolean pushEnabled) throws JSONException {
        super(fixedOutput);
        this.pushEnabled = pushEnabled;
    }

    public static PushSetting fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            return new PushSetting(staticOutput.getJSONObject("FixedOutput"),
                    "Y".equals(JsonUtils.getStringOrDefault(moduleOutput, "PushValue", "N")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }
}
