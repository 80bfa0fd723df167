/*
 * Wraps the reply to a receipt PDF request. Status fields from Output.StaticOutput.FixedOutput go
 * to the ResultStatus base, and the PdfUrl string from the sibling ModuleOutput is kept, read with
 * an empty-string default.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptPdf extends ResultStatus
{
	private final String pdfUrl;

	public ReceiptPdf(JSONObject fixedOutput, String pdfUrl) throws JSONException
	{
		super(fixedOutput);
		this.pdfUrl = pdfUrl;
	}

	public static ReceiptPdf fromJSON(JSONObject input)
	{
		try
		{
			JSONObject jo = input.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			JSONObject fixedOutput = input.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");

			String pdfUrl = JsonUtils.getStringOrDefault(jo, "PdfUrl", "");
			return new ReceiptPdf(fixedOutput, pdfUrl);
		}
		catch (JSONException je)
		{
			// If any level of the Output path is missing, it ends here: the error is rethrown
			// unchecked with the localized generic error text and the JSON error as cause.
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	public String getPdfUrl()
	{
		return pdfUrl;
	}
}
