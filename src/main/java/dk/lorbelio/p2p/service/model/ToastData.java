/*
 * Parses a toast notification from ModuleOutput: its id, text, landing-page URI and whether to
 * show it, with FixedOutput passed to ResultStatus. Absent text fields fall back to defaults
 * rather than failing. A JSONException from the nested objects becomes IllegalArgumentException
 * with the localized generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastData extends ResultStatus {

    private static final String TAG = ToastData.class.getName();

    private final String id;
    private final String message;
    private final String uri;
    private final boolean show;

    public static ToastData fromJSON(JSONObject json) {
        try {
            JSONObject output = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput");

            String id = JsonUtils.getStringOrDefault(output, "ToastId", "");
            String message = JsonUtils.getStringOrDefault(output, "Text", "");
            // LandingPageUrl is kept as a plain string; it is neither validated nor parsed into a
            // URI here.
            String uri = JsonUtils.getStringOrDefault(output, "LandingPageUrl", "");
            // Only exactly "Y" turns the flag on; "y", "N" or a missing ShowToast all give false,
            // so the toast stays hidden unless the response asks for it.
            boolean shouldShow = JsonUtils.getStringOrDefault(output, "ShowToast", "").equals("Y");
            JSONObject fixedOutput = json.getJSONObject("Output").getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");

            return new ToastData(id, message, uri, shouldShow, fixedOutput);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                    .getString(R.string.error_generic_error), e);
        }
    }

    public ToastData(String id, String message, String uri, boolean show, JSONObject json) throws JSONException {
        super(json);
        this.id = id;
        this.message = message;
        this.uri = uri;
        this.show = show;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getUri() {
        return uri;
    }

    public boolean isShow() {
        return show;
    }
}
