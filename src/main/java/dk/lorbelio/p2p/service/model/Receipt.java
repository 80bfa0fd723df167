package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One digital receipt of the receipts list: its id, the store and its logo, the total (Total, a
 * plain decimal) and the purchase date (Date, "dd-MM-yyyy"). Receipts fills in who shared it, and
 * the list marks it selected.
 */
public class Receipt implements Serializable {
    private static final long serialVersionUID = 3416770436154218641L;

    private final String receiptId;
    private final String storeName;
    private final String merchantLogo;
    private final BigDecimal total;
    private final Date date;
    private ReceiptContact sharedByContact;
    private boolean selected;

    public Receipt(String receiptId, String storeName, String merchantLogo, BigDecimal total, Date date) {
        this.receiptId = receiptId;
        this.storeName = storeName;
        this.merchantLogo = merchantLogo;
        this.total = total;
        this.date = date;
    }

    public static Receipt fromJSON(JSONObject json) throws JSONException {
        return new Receipt(
                JsonUtils.getStringOrDefault(json, "ReceiptId", ""),
                JsonUtils.getStringOrDefault(json, "StoreName", ""),
                JsonUtils.getStringOrDefault(json, "MerchantLogo", ""),
                JsonUtils.getDecimalOrDefault(json, "Total", BigDecimal.ZERO),
                DateAmountFormatter.parseDate(JsonUtils.getString(json, "Date")));
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public Date getDate() {
        return date;
    }

    public ReceiptContact getSharedByContact() {
        return sharedByContact;
    }

    public void setSharedByContact(ReceiptContact sharedByContact) {
        this.sharedByContact = sharedByContact;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
