/*
 * Reads the Appid string from Output.StaticOutput.ModuleOutput, with an empty-string default, and
 * wraps any JSONException from the lookup as IllegalArgumentException.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AppId extends ResultStatus {
    private final String appid;

    public AppId(String appid, JSONObject fixedOutput) throws JSONException {
        super( fixedOutput );
        this.appid = appid;
    }

    public static AppId fromJSON( JSONObject json ) {

        try {

            JSONObject moduleOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "ModuleOutput" );
            String appId = JsonUtils.getStringOrDefault(moduleOutputJSON, "Appid", "");

            // The ModuleOutput object itself is what reaches the ResultStatus superclass
            // constructor here; no FixedOutput is read.
            return new AppId( appId, moduleOutputJSON );

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getAppId() {
        return appid;
    }
}
