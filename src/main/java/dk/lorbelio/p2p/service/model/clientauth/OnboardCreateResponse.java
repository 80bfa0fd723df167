/*
 * Onboarding-creation reply that Gson fills from the JSON keys otpId and username.
 */
package dk.lorbelio.p2p.service.model.clientauth;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OnboardCreateResponse implements Serializable {

    @SerializedName("otpId")
    private String otpId;
    /**
     * The JSON key is the lowercase "username", while the Java field is userName.
     */
    @SerializedName("username")
    private String userName;

    /**
     * Gson can instantiate the class through this no-argument constructor.
     */
    public OnboardCreateResponse() {
    }

    public String getOtpId() {
        return otpId;
    }

    public String getUserName() {
        return userName;
    }

    public OnboardCreateResponse(String otpId, String userName) {
        this.otpId = otpId;
        this.userName = userName;
    }
}
