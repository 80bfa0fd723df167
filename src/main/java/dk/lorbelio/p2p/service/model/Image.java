/*
 * Rebuilds an image from a response that may split its encoded data across several parts, together
 * with its timestamp and logo URL. fromJSON reads EncodedImage, then appends each ImagePart string
 * from the EncodedImageParts array in array order, and passes FixedOutput on to ResultStatus. A
 * missing ModuleOutput or FixedOutput, or an array element without an ImagePart string, raises
 * JSONException, which is rethrown as IllegalArgumentException.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image  extends ResultStatus {
	private static final long serialVersionUID = -901013097705219L;


	public static Image fromJSON(JSONObject jsonO) {

		try {
			JSONObject moduleOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			JSONObject fixedOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("FixedOutput");

			String encodedImage = JsonUtils.getStringOrDefault(moduleOutput,"EncodedImage","");
			String timeStamp = JsonUtils.getStringOrDefault(moduleOutput,"Timestamp","");
			String url = JsonUtils.getStringOrDefault(moduleOutput,"LogoURL","");
			JSONArray parts = JsonUtils.getJsonArray(moduleOutput, "EncodedImageParts");

			//deserialize encodedImage parts
			for(int i =0; i < parts.length(); i++) {
				JSONObject part = parts.getJSONObject(i);
				// Concatenation keeps array order. For example, EncodedImage "AB" with parts "CD"
				// and "EF" gives "ABCDEF". With an empty EncodedImage the result is just the parts
				// joined.
				encodedImage+=part.getString("ImagePart");
			}


			return new Image(fixedOutput,encodedImage, timeStamp, url);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}
	
	private final String encodedImage;
	private final String timeStamp;

	/**
	 * Filled from the LogoURL key.
	 */
	private final String url;
	
	public Image(JSONObject fixedOutput, String encodedImage, String timeStamp, String url) throws JSONException {
		super(fixedOutput);
		this.encodedImage = encodedImage;
		this.timeStamp = timeStamp;
		this.url = url;
	}

	public String getEncodedImage() {
		return encodedImage;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getUrl() {
		return url;
	}
}
