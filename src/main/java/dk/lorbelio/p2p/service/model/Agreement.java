/*
 * Holds two URLs, one for an agreement and one for terms and conditions, read from ModuleOutput of
 * a response whose FixedOutput goes to the ResultStatus superclass.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Agreement extends ResultStatus {

    private final String agreementUrl;
    private final String termsAndConditionsUrl;

    public Agreement(JSONObject fixedOutputJSON, String agreementUrl, String termsAndConditionsUrl) throws JSONException {
        super(fixedOutputJSON);
        this.agreementUrl = agreementUrl;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    /**
     * A missing Output, StaticOutput, FixedOutput or ModuleOutput makes getJSONObject throw
     * JSONException, which is rethrown as IllegalArgumentException with the localized generic
     * error text.
     */
    public static Agreement fromJSON(JSONObject json) {

        try {

            JSONObject fixedOutputJSON = json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");
            JSONObject moduleOutputJSON = json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

            // Uses getString with no default, unlike the other parsers here, so no empty-string
            // fallback is applied to these two keys.
            String agreementUrl = JsonUtils.getString(moduleOutputJSON, "AgreementUrl");
            String termsAndConditionsUrl = JsonUtils.getString(moduleOutputJSON, "TermsAndCondUrl");

            return new Agreement(fixedOutputJSON, agreementUrl, termsAndConditionsUrl);

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }
}
