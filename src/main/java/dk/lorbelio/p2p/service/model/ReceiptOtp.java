package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A one-time password sent to confirm the e-mail for digital receipts; its id goes back with the code the user types.
 */
public class ReceiptOtp extends ResultStatus {
    private static final long serialVersionUID = 40675792535814408L;

    private final String oneTimePasswordId;

    public ReceiptOtp(JSONObject fixedOutput, String oneTimePasswordId) throws JSONException {
        super(fixedOutput);
        this.oneTimePasswordId = oneTimePasswordId;
    }

    public static ReceiptOtp fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            return new ReceiptOtp(staticOutput.getJSONObject("FixedOutput"),
                    JsonUtils.getStringOrDefault(moduleOutput, "OneTimePasswordId", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getOneTimePasswordId() {
        return oneTimePasswordId;
    }
}
