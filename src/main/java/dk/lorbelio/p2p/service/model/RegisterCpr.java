/*
 * Turns the reply to a CPR registration call into five yes/no flags, an escalation number and
 * three identifiers. All of these are read from Output.StaticOutput.ModuleOutput, and the status
 * fields from FixedOutput go to the ResultStatus base. The constructor is private, so fromJSON is
 * the only way to build one, and every value is final once built.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCpr extends ResultStatus
{
	private final boolean cprValid;

	private final boolean cprBlocked;

	private final boolean addressValid;

	private final boolean cprExists;

	private final boolean cprRejected;

	private final int escalateTo;

	private final String confirmationID;

	private final String violationID;

	private final String fullIdProcessId;

	/**
	 * Takes fixedOutput as its last argument, and passes it to the ResultStatus constructor before
	 * any field is set.
	 */
	private RegisterCpr(boolean cprValid, boolean cprBlocked, boolean addressValid, boolean cprExists, boolean cprRejected, int escalateTo, String confirmationID, String violationID, String fullIdProcessId, JSONObject fixedOutput) throws JSONException
	{
		super(fixedOutput);
		this.cprValid = cprValid;
		this.cprBlocked = cprBlocked;
		this.addressValid = addressValid;
		this.cprExists = cprExists;
		this.cprRejected = cprRejected;
		this.escalateTo = escalateTo;
		this.confirmationID = confirmationID;
		this.violationID = violationID;
		this.fullIdProcessId = fullIdProcessId;
	}

	public static RegisterCpr fromJSON(JSONObject jsonObject)
	{
		try
		{
			JSONObject result = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			// A flag is true only for the exact string Y. A missing field, an empty string, a
			// lowercase y or an N all give false.
			boolean cprValid = JsonUtils.getStringOrDefault(result, "CprValid", "").equals("Y");
			boolean cprBlocked = JsonUtils.getStringOrDefault(result, "CprBlocked", "").equals("Y");
			boolean addressValid = JsonUtils.getStringOrDefault(result, "AddressValid", "").equals("Y");
			boolean cprExists = JsonUtils.getStringOrDefault(result, "CprExists", "").equals("Y");
			boolean cprRejected = JsonUtils.getStringOrDefault(result, "CprRejected", "").equals("Y");
			int escalateTo = JsonUtils.getIntegerOrDefault(result, "EscalateTo", 0);
			String confirmationID = JsonUtils.getStringOrDefault(result, "ConfirmationID", "");
			String violationID = JsonUtils.getStringOrDefault(result, "ViolationID", "");
			String fullIdProcessId = JsonUtils.getStringOrDefault(result, "FullIdProcessId", "");

			// FixedOutput is fetched only here, after the module fields. So a reply that lacks it
			// still fails with the generic error, even when ModuleOutput is complete.
			return new RegisterCpr(cprValid, cprBlocked, addressValid, cprExists, cprRejected, escalateTo, confirmationID, violationID, fullIdProcessId, jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput"));
		}
		catch (JSONException je)
		{
			// Keeps the JSONException as the cause, while the message is the localized generic
			// error text.
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	public String getConfirmationID()
	{
		return confirmationID;
	}

	public int getEscalateTo()
	{
		return escalateTo;
	}

	public String getFullIdProcessId()
	{
		return fullIdProcessId;
	}

	public String getViolationID()
	{
		return violationID;
	}

	public boolean isAddressValid()
	{
		return addressValid;
	}

	public boolean isCprBlocked()
	{
		return cprBlocked;
	}

	public boolean isCprExists()
	{
		return cprExists;
	}

	public boolean isCprRejected()
	{
		return cprRejected;
	}

	public boolean isCprValid()
	{
		return cprValid;
	}
}
