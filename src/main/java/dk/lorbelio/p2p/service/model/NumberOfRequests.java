/*
 * Reads the request count from Output.StaticOutput.ModuleOutput and keeps FixedOutput as the
 * ResultStatus part. A missing NumberOfRequests key gives 0. A missing ModuleOutput or FixedOutput
 * raises JSONException, which becomes an IllegalArgumentException with the generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberOfRequests extends ResultStatus {
	private static final long serialVersionUID = -4232342765347819L;


	public static NumberOfRequests fromJSON(JSONObject jsonO) {
		
		try {
            JSONObject moduleOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
            JSONObject fixedOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("FixedOutput");

            int numberOfRequest = JsonUtils.getIntegerOrDefault(moduleOutput,"NumberOfRequests",0);
			
			return new NumberOfRequests(numberOfRequest, fixedOutput);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	private final int numberOfRequest;
	
	/**
	 * Unlike most sibling models, the count comes first and fixedOutput last.
	 */
	public NumberOfRequests(int numberOfRequests, JSONObject jsonFixedOut) throws JSONException {
		super(jsonFixedOut);
		this.numberOfRequest = numberOfRequests;
	}

	public int getNumberOfRequest() {
		return numberOfRequest;
	}

}
