/*
 * Turns a response into a set of user settings by reading a ModuleOutput KeyValuePairs array of
 * Key/Value objects rather than named fields. fromJSON looks up each setting by its key, turns the
 * three flag keys into booleans and passes FixedOutput to the ResultStatus base. Because the
 * constructor is private, fromJSON is the only way to build one.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNameWrapper extends ResultStatus {
	private final String name;
	private final String notificationUserId;
	private final String accountNo;
	private final String webPayAllowed;
	private final String requestPayKey;
	private final String requestPayType;
	private final boolean storeboxCustomer;
	private final boolean enableReceipts;
	private final boolean isConnectEnabled;

	private GetNameWrapper(String name, String notificationUserId,
			String accountNo, String webPayAllowed, String requestPayKey,
			String requestPayType, boolean isStoreboxCustomer,
			boolean enableReceipts, boolean enableConnect,
			JSONObject fixedOutput) throws JSONException {
		super(fixedOutput);
		this.name = name;
		this.notificationUserId = notificationUserId;
		this.accountNo = accountNo;
		this.storeboxCustomer = isStoreboxCustomer;
		this.webPayAllowed = webPayAllowed;
		this.requestPayKey = requestPayKey;
		this.requestPayType = requestPayType;
		this.enableReceipts = enableReceipts;
		this.isConnectEnabled = enableConnect;
	}

	public static GetNameWrapper fromJSON(JSONObject json) {
		try {
			// Only the path down to KeyValuePairs must exist; a missing array raises JSONException
			// and thus IllegalArgumentException, while a missing individual key just yields an
			// empty value.
			JSONArray keyValueArray = json.getJSONObject("Output")
											.getJSONObject("StaticOutput")
											.getJSONObject("ModuleOutput")
											.getJSONArray("KeyValuePairs");

			String name = getStringValueFromKey(keyValueArray, "Name");
			String notificationUserId = getStringValueFromKey(keyValueArray, "RegbrugID");
			String webPayAllowed = getStringValueFromKey(keyValueArray, "WebPayAllowed");
			String requestPayKey = getStringValueFromKey(keyValueArray, "RequestPayKey");
			String requestPayType = getStringValueFromKey(keyValueArray, "RequestPayType");
			String accountNo = getStringValueFromKey(keyValueArray, "AccountNo");
			// Flags are true only for exactly "Y", and an absent key gives "" and so false.
			// Example: [{"Key":"EnableReceipts","Value":"Y"},{"Key":"Name","Value":"X"}] gives
			// enableReceipts true, name "X", storeboxCustomer false and accountNo "".
			boolean isStoreboxCustomer = getStringValueFromKey(keyValueArray, "StoreboxCustomer").equals("Y");			
			boolean enableReceipts = getStringValueFromKey(keyValueArray, "EnableReceipts").equals("Y");
			boolean enableConnect = getStringValueFromKey(keyValueArray, "EnableConnect").equals("Y");
			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");
			return new GetNameWrapper(name, notificationUserId,
					accountNo, webPayAllowed, requestPayKey, requestPayType, isStoreboxCustomer,
					enableReceipts,enableConnect, fixedOutput);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	/**
	 * Each lookup is a linear scan, so the nine calls in fromJSON walk the array nine times. The
	 * first entry whose Key matches wins, so any duplicate key after it is ignored, and matching
	 * is case-sensitive. Any exception during the scan, such as a non-object element, is swallowed
	 * and "" is returned as if the key were missing.
	 */
	private static String getStringValueFromKey(JSONArray array,
			String desiredKey) {
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String key = JsonUtils.getStringOrDefault(obj, "Key", "");
				if (key.equals(desiredKey)) {
					return JsonUtils.getStringOrDefault(obj, "Value", "");
				}
			}
		} catch (Exception ex) {

		}
		return "";
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getName() {
		return name;
	}

	public String getNotificationUserId() {
		return notificationUserId;
	}

	public String getRequestPayKey() {
		return requestPayKey;
	}

	public String getRequestPayType() {
		return requestPayType;
	}

	public String getWebPayAllowed() {
		return webPayAllowed;
	}

	public boolean isConnectEnabled() {
		return isConnectEnabled;
	}

	public boolean isEnableReceipts() {
		return enableReceipts;
	}

	public boolean isStoreboxCustomer() {
		return storeboxCustomer;
	}
}
