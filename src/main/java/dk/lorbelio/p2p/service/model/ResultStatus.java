/*
 * Base status holder for service replies. It reads StatusCode, ReturnText and ReasonCode from a
 * JSON object, exposes them through getters and setters, and is cacheable through
 * QacheeableObject. Subclasses pass their status object to the JSON constructor, and fromJSON does
 * the same for replies that carry no extra payload.
 */
package dk.lorbelio.p2p.service.model;

import com.qachee.QacheeableObject;
import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ResultStatus extends QacheeableObject implements Serializable
{
	private static final long serialVersionUID = -476554344347819L;

	private String statusCode;

	private String returnText;

	private int reasonCode;

	/**
	 * Leaves statusCode null, so isSuccess cannot be used until setStatusCode supplies a value.
	 */
	public ResultStatus()
	{
	}

	public ResultStatus(JSONObject jsonObject) throws JSONException
	{
		statusCode = JsonUtils.getStringOrDefault(jsonObject,  "StatusCode", "");
		returnText = JsonUtils.getStringOrDefault(jsonObject,  "ReturnText", "");
		reasonCode = JsonUtils.getIntegerOrDefault(jsonObject, "ReasonCode", 0);
	}

	public static ResultStatus fromJSON(JSONObject input)
	{
		try
		{
			JSONObject fixedOutput = input.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");
			return new ResultStatus(fixedOutput);
		}
		catch (JSONException je)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	@Override
	public String getKey()
	{
		// Builds the cache key from the simple class name followed by hashCode, so two objects
		// share a key only when both parts match.
		return this.getClass().getSimpleName() + hashCode();
	}

	public int getReasonCode()
	{
		return reasonCode;
	}

	public String getReturnText()
	{
		return returnText;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public boolean isSuccess()
	{
		// Success means only the exact codes 00 or 0. A code such as 000, or an empty one, counts
		// as failure.
		return statusCode.equals("00") || statusCode.equals("0");
	}

	public void setReasonCode(int reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public void setReturnText(String returnText)
	{
		this.returnText = returnText;
	}

	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}
}
