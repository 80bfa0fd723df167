package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a receipt: the item, an optional description, how many (Count, 1 for a single
 * item) at which price, and the line total.
 */
public class ReceiptLine implements Serializable {
    private static final long serialVersionUID = -1128847716207383564L;

    private final String name;
    private final String description;
    private final double count;
    private final BigDecimal itemPrice;
    private final BigDecimal totalPrice;

    public ReceiptLine(String name, String description, double count, BigDecimal itemPrice, BigDecimal totalPrice) {
        this.name = name;
        this.description = description;
        this.count = count;
        this.itemPrice = itemPrice;
        this.totalPrice = totalPrice;
    }

    public static ReceiptLine fromJSON(JSONObject json) throws JSONException {
        return new ReceiptLine(
                JsonUtils.getStringOrDefault(json, "Name", ""),
                JsonUtils.getStringOrDefault(json, "Description", ""),
                JsonUtils.getDecimalOrDefault(json, "Count", BigDecimal.ONE).doubleValue(),
                JsonUtils.getDecimalOrDefault(json, "ItemPrice", BigDecimal.ZERO),
                JsonUtils.getDecimalOrDefault(json, "TotalPrice", BigDecimal.ZERO));
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getCount() {
        return count;
    }

    public BigDecimal getItemPrice() {
        return itemPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }
}
