package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * A user a receipt was shared by or to: the receipt it concerns (ReceiptId), the user's name and
 * profile id, and when it was shared (Date, "dd-MM-yyyy").
 */
public class ReceiptContact implements Serializable {
    private static final long serialVersionUID = -7102395832231766219L;

    private final String receiptId;
    private final String name;
    private final String profileId;
    private final Date date;

    public ReceiptContact(String receiptId, String name, String profileId, Date date) {
        this.receiptId = receiptId;
        this.name = name;
        this.profileId = profileId;
        this.date = date;
    }

    public static ReceiptContact fromJSON(JSONObject json) {
        return new ReceiptContact(
                JsonUtils.getStringOrDefault(json, "ReceiptId", ""),
                JsonUtils.getStringOrDefault(json, "Name", ""),
                JsonUtils.getStringOrDefault(json, "ProfileId", ""),
                DateAmountFormatter.parseDate(JsonUtils.getString(json, "Date")));
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getName() {
        return name;
    }

    public String getProfileId() {
        return profileId;
    }

    public Date getDate() {
        return date;
    }
}
