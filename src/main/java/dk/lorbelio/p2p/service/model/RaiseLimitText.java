package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The texts of a raise-limit prompt, a page of Customer/GetSharepointText: Header, Message and
 * the labels of the Action and Cancel buttons. Missing texts become "".
 */
public class RaiseLimitText extends ResultStatus {
    private static final long serialVersionUID = -3310562961924519707L;

    private final String header;
    private final String message;
    private final String action;
    private final String cancel;

    public RaiseLimitText(JSONObject fixedOutput, String header, String message, String action, String cancel)
            throws JSONException {
        super(fixedOutput);
        this.header = header;
        this.message = message;
        this.action = action;
        this.cancel = cancel;
    }

    public static RaiseLimitText fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            return new RaiseLimitText(staticOutput.getJSONObject("FixedOutput"),
                    JsonUtils.getStringOrDefault(moduleOutput, "Header", ""),
                    JsonUtils.getStringOrDefault(moduleOutput, "Message", ""),
                    JsonUtils.getStringOrDefault(moduleOutput, "Action", ""),
                    JsonUtils.getStringOrDefault(moduleOutput, "Cancel", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getCancel() {
        return cancel;
    }
}
