/*
 * Parses a response that carries a Data string and its Signature from ModuleOutput, and passes
 * FixedOutput to ResultStatus. A missing Output, StaticOutput, ModuleOutput or FixedOutput object
 * raises JSONException, which fromJSON turns into IllegalArgumentException with the localized
 * generic error text. The two strings are stored unchanged and are not checked against each other.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedProfile extends ResultStatus {

    private static final String TAG = SignedProfile.class.getName();

    private final String data;
    private final String signature;

    public static SignedProfile fromJSON(JSONObject json)  {
        try {

            JSONObject output = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput");

            // Both values fall back to a default when absent, so a response that lacks them still
            // yields an object.
            String data = JsonUtils.getStringOrDefault(output, "Data", "");
            String signature = JsonUtils.getStringOrDefault(output, "Signature", "");
            JSONObject fixedOutput = json.getJSONObject("Output").getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");

            return new SignedProfile(data, signature, fixedOutput);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                    .getString(R.string.error_generic_error), e);
        }
    }

    public SignedProfile(String data, String signature, JSONObject json) throws JSONException {
        super(json);
        this.data = data;
        this.signature = signature;
    }

    public String getData() {
        return data;
    }

    public String getSignature() {
        return signature;
    }
}
