package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * A payment with what validating or showing it adds: the receiver's name (PayName), the fee
 * (Fee, a plain decimal string such as "1.50") and the card the backend would use
 * (DefaultCardCheckSum).
 */
public class PaymentWithDetails extends Payment {
    private static final long serialVersionUID = 7700183640467306623L;

    private String payName;
    private BigDecimal fee;
    private String defaultCardCheckSum;

    public PaymentWithDetails(JSONObject json, boolean history) {
        super(json, history);
        if (json == null) {
            return;
        }
        payName = JsonUtils.getStringOrDefault(json, "PayName", "");
        fee = parseFee(JsonUtils.getStringOrDefault(json, "Fee", ""));
        defaultCardCheckSum = JsonUtils.getStringOrDefault(json, "DefaultCardCheckSum", "");
    }

    /**
     * Details for a payment that was validated (or failed to validate): fee is the backend's fee
     * text, "" or "0" when none is known, and payName the receiver's name.
     */
    public PaymentWithDetails(Payment payment, String fee, String payName) {
        super(payment);
        this.fee = parseFee(fee);
        this.payName = payName;
    }

    /**
     * Empty or malformed text gives zero.
     */
    private static BigDecimal parseFee(String fee) {
        if (TextUtils.isEmpty(fee)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(fee.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public String getPayName() {
        return payName;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public String getDefaultCardCheckSum() {
        return defaultCardCheckSum;
    }

    public void setDefaultCardCheckSum(String defaultCardCheckSum) {
        this.defaultCardCheckSum = defaultCardCheckSum;
    }
}
