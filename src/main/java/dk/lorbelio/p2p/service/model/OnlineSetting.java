/*
 * Reduces the WebPay setting from Output.StaticOutput.ModuleOutput to a boolean, with FixedOutput
 * handed to ResultStatus. A missing key, or any value other than exactly "Y", gives false.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSetting extends ResultStatus {
	private static final long serialVersionUID = 819553488824263L;
	
	public static OnlineSetting fromJSON(JSONObject jsonO) {
		
		try {
			JSONObject moduleOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
            String webPay = JsonUtils.getStringOrDefault(moduleOutput,"WebPay","");

			JSONObject fixedOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("FixedOutput");
			
			// The comparison is case-sensitive, so "y" or "yes" also give false.
			return new OnlineSetting( (webPay.equals("Y") ) ? true : false, fixedOutput);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	private final boolean webPay;
	
	public OnlineSetting(boolean webPay, JSONObject jsonFixedOut) throws JSONException {
		super(jsonFixedOut);
		this.webPay = webPay;
	}

	public boolean isWebPay() {
		return webPay;
	}

}
