/*
 * Serializable request body pairing a name with a person id, which Gson writes under the keys
 * "Name" and "PersonId"; changing these keys changes the JSON sent.
 */
package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SavePersonIdRequest implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("PersonId")
    private String personId;

    public SavePersonIdRequest(String name, String personId) {
        this.name = name;
        this.personId = personId;
    }
}
