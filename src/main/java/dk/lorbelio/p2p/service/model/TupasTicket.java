/*
 * Parses a ticket string from ModuleOutput and passes FixedOutput to ResultStatus. A missing
 * Output, StaticOutput, ModuleOutput or FixedOutput object raises JSONException, which is rethrown
 * as IllegalArgumentException with the localized generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TupasTicket extends ResultStatus {
    private final String ticket;

    public static TupasTicket fromJSON(JSONObject json) {
        try {
            JSONObject output = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");

            JSONObject moduleOutput = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput");

            // Ticket is read through getString with no fallback value, unlike the defaulted reads
            // in most of the other models here.
            String ticket = JsonUtils.getString(moduleOutput, "Ticket");

            return new TupasTicket(ticket, output);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                    .getString(R.string.error_generic_error), e);
        }
    }

    public TupasTicket(String ticket, JSONObject json) throws JSONException {
        super(json);
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }
}
