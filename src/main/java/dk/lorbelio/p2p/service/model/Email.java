package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The e-mail address the mainframe holds for the user (Customer/Email).
 */
public class Email extends ResultStatus {
    private static final long serialVersionUID = 1608712243225720419L;

    private final String email;

    public Email(JSONObject fixedOutput, String email) throws JSONException {
        super(fixedOutput);
        this.email = email;
    }

    public static Email fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            return new Email(staticOutput.getJSONObject("FixedOutput"),
                    JsonUtils.getStringOrDefault(moduleOutput, "Email", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getEmail() {
        return email;
    }
}
