package dk.lorbelio.p2p.service.model.useronboarding;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of saving a person id: six boolean flags and a page id, mapped by Gson from the
 * capitalized JSON keys in the SerializedName annotations. There are only getters, so values are
 * fixed once the object is built or deserialized. Nothing in this class makes the flags exclusive,
 * so more than one can be true at the same time.
 */
public class SavePersonIdResponse implements Serializable {

    @SerializedName("PersonIdExists")
    private boolean personIdExists;

    @SerializedName("PersonIdValid")
    private boolean personIdValid;

    @SerializedName("PersonIdRejected")
    private boolean personIdRejected;

    @SerializedName("PersonIdBlocked")
    private boolean personIdBlocked;

    @SerializedName("PersonIdProtected")
    private boolean personIdProtected;

    @SerializedName("PersonIdAbroad")
    private boolean personIdAbroad;

    /**
     * Read through getPageId; it stays null when the response has no "PageId" key.
     */
    @SerializedName("PageId")
    private String pageId;

    /**
     * Leaves every flag false and pageId null; when Gson uses this constructor, any key missing
     * from the JSON keeps that default.
     */
    public SavePersonIdResponse() {

    }

    public String getPageId() {
        return pageId;
    }

    public boolean isPersonIdAbroad() {
        return personIdAbroad;
    }

    public boolean isPersonIdBlocked() {
        return personIdBlocked;
    }

    public boolean isPersonIdExists() {
        return personIdExists;
    }

    public boolean isPersonIdProtected() {
        return personIdProtected;
    }

    public boolean isPersonIdRejected() {
        return personIdRejected;
    }

    public boolean isPersonIdValid() {
        return personIdValid;
    }

    /**
     * Six boolean arguments in a row mean swapped flags compile silently. Keep the order exists,
     * valid, rejected, blocked, protected, abroad, then pageId.
     */
    public SavePersonIdResponse(boolean personIdExists, boolean personIdValid, boolean personIdRejected, boolean personIdBlocked, boolean personIdProtected, boolean personIdAbroad, String pageId) {
        this.personIdExists = personIdExists;
        this.personIdValid = personIdValid;
        this.personIdRejected = personIdRejected;
        this.personIdBlocked = personIdBlocked;
        this.personIdProtected = personIdProtected;
        this.personIdAbroad = personIdAbroad;
        this.pageId = pageId;
    }
}
