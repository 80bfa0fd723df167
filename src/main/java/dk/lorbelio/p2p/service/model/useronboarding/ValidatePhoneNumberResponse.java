package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of phone number validation: a page id and a canForce flag, mapped by Gson from the keys
 * "PageId" and "CanForce".
 */
public class ValidatePhoneNumberResponse implements Serializable {

    @SerializedName("PageId")
    private String pageId;

    @SerializedName("CanForce")
    private boolean canForce;

    /**
     * Leaves canForce false and pageId null until Gson fills them.
     */
    public ValidatePhoneNumberResponse() {

    }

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
