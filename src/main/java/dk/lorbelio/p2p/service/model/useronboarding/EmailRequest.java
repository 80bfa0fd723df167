/*
 * Serializable request body carrying one email address, which Gson writes under the JSON key
 * "Email".
 */
package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EmailRequest implements Serializable {

    @SerializedName("Email")
    private String email;

    public EmailRequest(String email) {
        this.email = email;
    }
}
