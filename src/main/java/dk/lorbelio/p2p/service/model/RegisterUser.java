/*
 * Reads the AppID and ViolationID strings, each with an empty-string default, from a registration
 * reply's Output.StaticOutput.ModuleOutput. The FixedOutput status fields are kept through
 * ResultStatus.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUser extends ResultStatus
{
	private final String appID;

	private final String violationID;

	public RegisterUser(String appID, String violationID, JSONObject fixedOutput) throws JSONException
	{
		super(fixedOutput);
		this.appID = appID;
		this.violationID = violationID;
	}

	public static RegisterUser fromJSON(JSONObject input)
	{
		try
		{
			JSONObject jo = input.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

			String appID = JsonUtils.getStringOrDefault(jo, "AppID", "");
			String violationID = JsonUtils.getStringOrDefault(jo, "ViolationID", "");

			// FixedOutput is looked up after both strings, so if it is absent the call still ends
			// in the IllegalArgumentException below, carrying the localized generic message.
			return new RegisterUser(appID, violationID, input.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput"));
		}
		catch (JSONException je)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}

	}

	public String getAppID()
	{
		return appID;
	}

	public String getViolationID()
	{
		return violationID;
	}
}
