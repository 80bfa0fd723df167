/*
 * Parses a back-end payload into a ResultStatus built from Output.StaticOutput.FixedOutput plus
 * the AddrID string from ModuleOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressIdResponse extends ResultStatus {

    private static final long serialVersionUID = 819553488824263L;

    private final String addressId;

    /**
     * fromJSON passes the FixedOutput object here, not the whole payload, whatever the parameter
     * name suggests.
     */
    public AddressIdResponse(String addressId, JSONObject backEndModelPayload) throws JSONException {
        super(backEndModelPayload);
        this.addressId = addressId;
    }

    public static AddressIdResponse fromJSON(JSONObject backEndModelPayload) {
        try {
            JSONObject moduleOutput = backEndModelPayload.getJSONObject("Output").
                    getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

            // A missing AddrID becomes an empty string, so callers must check for empty rather
            // than null.
            String addressId = JsonUtils.getStringOrDefault(moduleOutput, "AddrID", "");

            JSONObject backEndModel = backEndModelPayload.getJSONObject("Output").
                    getJSONObject("StaticOutput").getJSONObject("FixedOutput");

            return new AddressIdResponse(addressId, backEndModel);

        } catch (JSONException e) {
            // Any missing level of the Output path is rethrown as IllegalArgumentException with
            // the localized generic error text.
            throw new IllegalArgumentException(BaseApplication.getAppContext().
                    getString(R.string.error_generic_error), e);
        }
    }

    public String getAddressId() {
        return this.addressId;
    }
}
