/*
 * Parses an operational-status message from Output.StaticOutput.ModuleOutput: header, long
 * message, two section texts and a show flag. Missing strings default to "" and a missing
 * ShowStatus defaults to false. FixedOutput goes to ResultStatus, and JSON errors become an
 * IllegalArgumentException with the generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationalStatus extends ResultStatus {
	private static final long serialVersionUID = 819487414263L;
	
    /**
     * Two constants, LOGIN and REGISTER. The parsed status in this class does not store either of
     * them.
     */
    public enum OperationalStatusType {
        LOGIN, REGISTER
		
	}

	public static OperationalStatus fromJSON(JSONObject jsonO) {
		
		try {
            JSONObject moduleOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
            JSONObject fixedOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("FixedOutput");


            String section4 = JsonUtils.getStringOrDefault(moduleOutput,"Section4","");
            String section5 = JsonUtils.getStringOrDefault(moduleOutput,"Section5","");
            String longMessage = JsonUtils.getStringOrDefault(moduleOutput,"LongMessage","");
            String header = JsonUtils.getStringOrDefault(moduleOutput,"Header","");
            // Because the default is false, a response without ShowStatus is treated as having
            // nothing to show.
            boolean showStatus = JsonUtils.getBooleanOrDefault(moduleOutput,"ShowStatus",false);
			
			return new OperationalStatus(fixedOutput, section4, section5, longMessage, header, showStatus);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	
	private final String section4;
	private final String section5;
	private final String longMessage;
	private final String header;
	private final boolean showStatus;
	
	public OperationalStatus(JSONObject fixedOutput, String section4, String section5, String longMessage, String header, boolean showStatus) throws JSONException {
		super(fixedOutput);
				
		this.section4 = section4;
		this.section5 = section5;
		this.longMessage = longMessage;
		this.header = header;
		this.showStatus = showStatus;
	}

	public String getHeader() {
		return header;
	}

	public String getLongMessage() {
		return longMessage;
	}

	public String getSection4() {
		return section4;
	}

	public String getSection5() {
		return section5;
	}
	
	public boolean isShowStatus() {
		return showStatus;
	}
}
