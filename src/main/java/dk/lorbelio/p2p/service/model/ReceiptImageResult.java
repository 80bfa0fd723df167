package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of an image upload: the id (ImageId) the image is referred to by from then on.
 */
public class ReceiptImageResult extends ResultStatus {
    private static final long serialVersionUID = 1257819564246663140L;

    private final String imageId;

    public ReceiptImageResult(JSONObject fixedOutput, String imageId) throws JSONException {
        super(fixedOutput);
        this.imageId = imageId;
    }

    public static ReceiptImageResult fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            return new ReceiptImageResult(staticOutput.getJSONObject("FixedOutput"),
                    JsonUtils.getStringOrDefault(moduleOutput, "ImageId", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getImageId() {
        return imageId;
    }
}
