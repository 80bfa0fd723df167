/*
 * Reads an AppID from a PIN reset reply at Output.ModuleOutput. This path is one level shallower
 * than the other replies here, because it has no StaticOutput step.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPin extends ResultStatus
{
	private final String appid;

	public ResetPin(String appid, JSONObject fixedOutput) throws JSONException
	{
		super(fixedOutput);
		this.appid = appid;
	}

	public static ResetPin fromJSON(JSONObject jsonObject)
	{
		try
		{
			JSONObject modOutput = jsonObject.getJSONObject("Output").getJSONObject("ModuleOutput");

			String appid = JsonUtils.getStringOrDefault(modOutput, "AppID", "");

			// The same ModuleOutput object is passed as the status source, so StatusCode,
			// ReturnText and ReasonCode are read from it rather than from a FixedOutput.
			return new ResetPin(appid, modOutput);
		}
		catch (JSONException je)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	public String getAppId()
	{
		return appid;
	}
}
