package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import p2.c_2;

/**
 * The email is fixed at construction and has no getter.
 */
public class EmailRequest implements Serializable {

    @c_2("Email")
    private String email;

    public EmailRequest(String email) {
        this.email = email;
    }
}
