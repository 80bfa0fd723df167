/*
 * Request body holding the app country code and phone number for creating an onboarding; Gson
 * writes each field under the JSON key named in its annotation.
 */
package dk.lorbelio.p2p.service.model.clientauth;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OnboardCreateRequest implements Serializable {
    @SerializedName("appCountryCode")
    private String appCountryCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Both values are stored as given, with no format check.
     */
    public OnboardCreateRequest(String appCountryCode, String phoneNumber) {
        this.appCountryCode = appCountryCode;
        this.phoneNumber = phoneNumber;
    }

    public String getAppCountryCode() {
        return this.appCountryCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
