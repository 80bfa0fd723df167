/*
 * Reads whether a domestic address registration still awaits approval from the ModuleOutput of an
 * Output.StaticOutput reply. Unlike the ResultStatus models, it keeps no FixedOutput.
 */
package dk.lorbelio.p2p.service.model.compliance;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAddressDomesticResponse implements Serializable {

    private boolean pendingApproval;

    public RegisterAddressDomesticResponse(boolean pendingApproval) {
        this.pendingApproval = pendingApproval;
    }

    public static RegisterAddressDomesticResponse fromJSON(JSONObject data) {
        try {
            // Only the exact string "Y" gives true; a missing PendingApproval defaults to "", so
            // it reads as not pending.
            boolean pendingApproval = JsonUtils.getStringOrDefault(data
                    .getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput"), "PendingApproval", "")
                    .equals("Y");
            return new RegisterAddressDomesticResponse(pendingApproval);
        } catch (JSONException e) {
            // The exception is wrapped without a message, so the cause's text is what callers see.
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isPendingApproval() {
        return pendingApproval;
    }
}
