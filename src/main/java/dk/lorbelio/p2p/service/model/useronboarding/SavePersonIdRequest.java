package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import p2.c_2;

/**
 * Both values are fixed at construction and neither has a getter.
 */
public class SavePersonIdRequest implements Serializable {

    @c_2("Name")
    private String name;

    @c_2("PersonId")
    private String personId;

    public SavePersonIdRequest(String name, String personId) {
        this.name = name;
        this.personId = personId;
    }
}
