/*
 * Parses a push-notification device registration from Output.StaticOutput into an immutable model.
 * ModuleOutput supplies the device, token, application, OS, version and language strings, and
 * FixedOutput goes to ResultStatus. All eight values are read with JsonUtils.getString rather than
 * the OrDefault variants, unlike the sibling models. Any JSONException raised while parsing or
 * constructing becomes an IllegalArgumentException carrying the app's generic error message.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDevice extends ResultStatus {
	
	
	public static NotificationDevice fromJSON(JSONObject jsonO) {
		try {
            JSONObject moduleOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
            JSONObject fixedOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("FixedOutput");

            String deviceId = JsonUtils.getString(moduleOutput, "DeviceID");
            String token = JsonUtils.getString(moduleOutput, "Token");
            String applicationID = JsonUtils.getString(moduleOutput, "ApplicationID");
            String os = JsonUtils.getString(moduleOutput, "OS");
            String regBrugerID = JsonUtils.getString(moduleOutput, "RegBrugerID");
            String appVersion = JsonUtils.getString(moduleOutput, "AppVersion");
            String osVersion = JsonUtils.getString(moduleOutput, "OSVersion");
            String language = JsonUtils.getString(moduleOutput, "Language");
			
			// The constructor takes deviceId last even though it is read first, so keep this
			// argument order in step with the constructor signature.
			return new NotificationDevice(fixedOutput, token, applicationID, os, regBrugerID, appVersion, osVersion, language, deviceId);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}
	
	private final String os;
	private final String appVersion;
	private final String osVersion;
	private final String language;
	private final String token;
	private final String applicationId;
	/**
	 * Filled from the RegBrugerID key and exposed through getUserId.
	 */
	private final String regUserId;
	private final String deviceId;
	
	public NotificationDevice(JSONObject fixedOutput, String token, String applicationId, String os, String regUserId, String appVersion, String osVersion, String language, String deviceId) throws JSONException {
		super(fixedOutput);
		this.token = token;
		this.applicationId = applicationId;
		this.os = os;
		this.regUserId = regUserId;
		this.appVersion = appVersion;
		this.osVersion = osVersion;
		this.language = language;
		this.deviceId = deviceId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLanguage() {
		return language;
	}

	public String getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return regUserId;
	}

}
