package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.network.backend.BackendException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every constructor stores the raw response body as text. json stays null until setJson is called.
 */
public class DbBackendException extends BackendException {
	private String text;
	private JSONObject json;
	/**
	 * Until set otherwise, the code is 0, and errors count as retryable and not silent.
	 */
	private int code = 0;
	private boolean retryable = true; 
	private boolean silent = false;
	/**
	 * The backend's status code (e.g. "K21" or "04"), as BackendErrorMapper read it.
	 */
	private String reason;
	private String displayMessage;
	/**
	 * Set when the call failed on the connection (timeout, socket or unverified peer) rather than
	 * with an answer from the backend.
	 */
	private boolean timeout;

    public DbBackendException(JSONException e, String message, String response) {
        super(e, message);
        this.text = response;
    }

    public JSONObject getJson() {
        return json;
    }

	public int getCode() {
		return code;
	}

	public String getText() {
        return text;
    }

	/**
	 * The text for the user that BackendErrorMapper sets (the backend's ReturnText, or the app's text for the status):
	 * it is the message shown (getLocalizedMessage), not the raw answer the exception was made with.
	 */
	public void setText(String text) {
		this.text = text;
		this.displayMessage = text;
	}

	@Override
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * The text to show the user, once set, instead of the technical message.
	 */
	@Override
	public String getLocalizedMessage() {
		return displayMessage != null ? displayMessage : super.getLocalizedMessage();
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public boolean isTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

    /**
     * Returns an empty string, never null, when no JSON is attached or it lacks
     * ServiceStatus.StatusText.
     */
    public String getStatusText() {
		if (json == null) {
			return "";
		}
		try {
			return json.getJSONObject("ServiceStatus").getString("StatusText");
		} catch (JSONException e) {
			return "";
		}
	}

	public boolean isRetryable() {
		return retryable;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public DbBackendException(Exception e, String response) {
		super(e);
		this.text = response;
		
	}
	
	public DbBackendException(int code, String message, String response) {
		super(code, message);
		this.text = response;
	}

	public DbBackendException(int code, String message, Exception e, String response) {
		super(code, message, e);
		this.text = response;
	}
}
