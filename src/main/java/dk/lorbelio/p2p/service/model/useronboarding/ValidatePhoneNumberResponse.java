package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import p2.c_2;

/**
 * The no-argument constructor leaves canForce false and pageId null.
 */
public class ValidatePhoneNumberResponse implements Serializable {

    @c_2("PageId")
    private String pageId;

    @c_2("CanForce")
    private boolean canForce;

    public ValidatePhoneNumberResponse() {

    }

    /**
     * This uses a get prefix rather than is.
     */
    public boolean getCanForce() {
        return canForce;
    }

    public String getPageId() {
        return pageId;
    }

    public ValidatePhoneNumberResponse(String pageId, boolean canForce) {
        this.pageId = pageId;
        this.canForce = canForce;
    }
}
