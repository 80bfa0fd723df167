/*
 * Parses a response holding several requests: each element of ModuleOutput's Requests array
 * becomes a Request via Request.fromJSON, in array order, and a numeric RaiseLimit and a
 * LimitPageId are read alongside. FixedOutput goes to the ResultStatus base, and structural JSON
 * errors become IllegalArgumentException with the generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupRequest extends ResultStatus {

	private static final long serialVersionUID = -42323423424347819L;
	private final static String TAG = GroupRequest.class.getName();
	private final List<Request> requests;
	private final RaiseLimitType raiseLimit;
	private final String limitPageId;

	public GroupRequest(List<Request> requests, JSONObject json, RaiseLimitType raiseLimit,
						String limitPageId) throws JSONException {
		super(json);
		this.requests = requests;
		this.raiseLimit = raiseLimit;
		this.limitPageId = limitPageId;
	}

	public static GroupRequest fromJSON(JSONObject json) {
		try {
			// Requests is required, because getJSONArray throws JSONException when it is absent;
			// an empty list only results from an empty array.
			JSONArray array = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput")
					.getJSONArray("Requests");
			JSONObject moduleOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput");

			List<Request> requestList = new ArrayList<>();

			for (int i = 0; i < array.length(); i++) {
				// An element that is not a JSON object throws JSONException here, which is caught
				// below.
				JSONObject requestJson = array.getJSONObject(i);
				Request request = Request.fromJSON(requestJson);
				requestList.add(request);
			}

			String limitPageId = JsonUtils.getStringOrDefault(moduleOutput, "LimitPageId", "");
			// An absent RaiseLimit is read as 0 before mapping, so parseFromInt(0) decides the
			// default limit type.
			int raiseLimitValue = JsonUtils.getIntegerOrDefault(moduleOutput, "RaiseLimit", 0);
			RaiseLimitType raiseLimitType = RaiseLimitType.parseFromInt(raiseLimitValue);

			return new GroupRequest(requestList,
					json.getJSONObject("Output")
							.getJSONObject("StaticOutput")
							.getJSONObject("FixedOutput"),
					raiseLimitType, limitPageId);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public String getLimitPageId() {
		return limitPageId;
	}

	public RaiseLimitType getRaiseLimit() {
		return raiseLimit;
	}

	public List<Request> getRequests() {
		return requests;
	}

}
