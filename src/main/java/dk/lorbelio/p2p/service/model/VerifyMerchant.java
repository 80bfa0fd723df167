/*
 * Maps a merchant verification reply to its alias and alias type, while ResultStatus receives the
 * FixedOutput block. Both ModuleOutput and FixedOutput under Output.StaticOutput must exist, or
 * fromJSON fails with an IllegalArgumentException.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verify merchant
 */
public class VerifyMerchant extends ResultStatus {

    private static final long serialVersionUID = -934535107705219L;
    private static final String TAG = VerifyMerchant.class.getName();
    private final String alias;
    private final String aliasType;

    public VerifyMerchant(String alias, String aliasType, JSONObject data) throws JSONException {
        super(data);
        this.alias = alias;
        this.aliasType = aliasType;
    }

    /**
     * Reads the two string fields from ModuleOutput and then FixedOutput from the same
     * StaticOutput node; the constructor is only reached once both lookups succeed.
     */
    public static VerifyMerchant fromJSON(JSONObject data) {
        try {
            JSONObject data_object;
            data_object = data.getJSONObject("Output").getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput");
            // A missing Alias or AliasType falls back to "", so callers get an empty string rather
            // than null for these fields.
            String alias = JsonUtils.getStringOrDefault(data_object, "Alias", "");
            String aliasType = JsonUtils.getStringOrDefault(data_object, "AliasType", "");
            JSONObject attributes = data.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");

            return new VerifyMerchant(alias,
                    aliasType,
                    attributes);
        } catch (JSONException e) {
            // The localized generic error message is fetched from the application context, so this
            // path needs BaseApplication to be initialised.
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasType() {
        return aliasType;
    }
}
