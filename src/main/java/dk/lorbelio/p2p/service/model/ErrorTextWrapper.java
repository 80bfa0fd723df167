/*
 * Builds an error result from a service response: FixedOutput goes to the ResultStatus base, while
 * ModuleOutput supplies an optional Style and a Section1 markup string. The text between the
 * Header tags and between the Message tags becomes the headline and content of an
 * ErrorTextElement. Any parse failure surfaces as an IllegalArgumentException carrying the app's
 * generic error text, with the original exception kept as its cause.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorTextWrapper extends ResultStatus {
	private final String style;
	private final ErrorTextElement textElement;

	public ErrorTextWrapper(JSONObject fixedOutput,
                            String style,
                            ErrorTextElement element) throws JSONException {
		super(fixedOutput);
		this.style = style;
		this.textElement = element;
	}

	public static ErrorTextWrapper fromJSON(JSONObject json) {
		try {
			JSONObject moduleOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput");

			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");

			// Style may be absent; null is passed as the default, so getStyle can return null.
			String style = JsonUtils.getStringOrDefault(moduleOutput, "Style", null);
			String section1 = moduleOutput.getString("Section1");
			// Only the first <Header> and </Header> in Section1 are used. If either tag is
			// missing, indexOf gives -1 and substring throws StringIndexOutOfBoundsException,
			// which the handler below reports the same way as a JSONException.
			String header = section1.substring(section1.indexOf("<Header>") + "<Header>".length(),
					section1.indexOf("</Header>"));
			// Same extraction as the header, e.g. for Section1
			// "<Header>Oops</Header><Message>Retry</Message>", "<Message>" starts at 21, so begin
			// is 30, and "</Message>" is at 35, giving "Retry".
			String message = section1.substring(section1.indexOf("<Message>") + "<Message>".length(),
					section1.indexOf("</Message>"));
			ErrorTextElement textElement = new ErrorTextElement();
			textElement.setHeadline(header);
			textElement.setContent(message);

			return new ErrorTextWrapper(fixedOutput, style, textElement);
		} catch (JSONException | StringIndexOutOfBoundsException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public String getStyle() {
		return style;
	}

	public ErrorTextElement getTextElement() {
		return textElement;
	}


}
