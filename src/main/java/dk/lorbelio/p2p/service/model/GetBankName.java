/*
 * Reads the bank name from a response's ModuleOutput and hands FixedOutput to the ResultStatus
 * base; a missing Output, StaticOutput or either child object raises IllegalArgumentException with
 * the generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankName extends ResultStatus {

	private String bankName;

	public GetBankName(String bankName, JSONObject json) throws JSONException {
		super(json);
		this.bankName = bankName;
	}

	public static GetBankName fromJSON(JSONObject json) {
		try {
			JSONObject moduleOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput");

			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");
			// The key is spelled "Bankname" with a lowercase n; a missing key yields an empty
			// name.
			String bankName = JsonUtils.getStringOrDefault(moduleOutput, "Bankname", "");
			return new GetBankName(bankName, fixedOutput);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public String getBankName() {
		return bankName;
	}
}
