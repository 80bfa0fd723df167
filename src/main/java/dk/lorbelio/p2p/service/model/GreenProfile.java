/*
 * Reports whether the green profile is active from a flag in the response's ModuleOutput, passing
 * FixedOutput to the ResultStatus base.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class GreenProfile extends ResultStatus{
	private final boolean isGreenProfileActive;

	public GreenProfile(boolean active, JSONObject json) throws JSONException {
		super(json);
		this.isGreenProfileActive = active;
	}

	public static GreenProfile fromJSON(JSONObject json) {
		try {
			// Both FixedOutput and ModuleOutput must exist; if either is missing, a JSONException
			// is raised and rethrown as IllegalArgumentException with the generic error text.
			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");

			String greenProfileActivation = JsonUtils.getStringOrDefault(json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput"), "GreenProfileStatus", "");

			// Only the exact string "Y" counts as active; "N", "y", an absent GreenProfileStatus
			// (empty default) or any other value give false.
			boolean isGreenProfileActive = greenProfileActivation.equals("Y");
			return new GreenProfile(isGreenProfileActive, fixedOutput);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public boolean isGreenProfileActive() {
		return isGreenProfileActive;
	}
}
