/*
 * Reads a version string and a warning flag from ModuleOutput of a response and passes its
 * FixedOutput to the ResultStatus superclass.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersion extends ResultStatus {
    private final String version;
    private final boolean showWarning;

    public AppVersion(String version, boolean showWarning, JSONObject fixedOutput) throws JSONException {
        super( fixedOutput );
        this.version = version;
        this.showWarning = showWarning;
    }

    public static AppVersion fromJSON( JSONObject json ) {

        try {

            JSONObject moduleOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "ModuleOutput" );
            String version = JsonUtils.getStringOrDefault(moduleOutputJSON, "AppVersion", "");
            // ShowWarning is read as a JSON boolean defaulting to false, whereas the other flags
            // in these models compare a string with Y.
            boolean isShowWarning = JsonUtils.getBooleanOrDefault(moduleOutputJSON, "ShowWarning", false);

            // FixedOutput is looked up after the module fields; if it is missing, the
            // JSONException is wrapped like any other lookup failure.
            JSONObject fixedOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "FixedOutput" );
            return new AppVersion( version, isShowWarning, fixedOutputJSON );

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public boolean getShowWarning() {
        return this.showWarning;
    }

    public String getVersion() {
        return this.version;
    }
}
