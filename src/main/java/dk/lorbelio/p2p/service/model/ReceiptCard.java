package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A card registered for digital receipts (an entry of "Cards" in the receipts user info), and
 * whether it is also the user's card for paying with the app (UsedForMobilePay).
 */
public class ReceiptCard implements Serializable {
    private static final long serialVersionUID = -2637093326651307762L;

    private final String cardType;
    private final String maskedCardNumber;
    private final String checkSum;
    private final boolean cardUsedForMobilePay;

    public ReceiptCard(String cardType, String maskedCardNumber, String checkSum, boolean cardUsedForMobilePay) {
        this.cardType = cardType;
        this.maskedCardNumber = maskedCardNumber;
        this.checkSum = checkSum;
        this.cardUsedForMobilePay = cardUsedForMobilePay;
    }

    public static ReceiptCard fromJSON(JSONObject json) {
        return new ReceiptCard(
                JsonUtils.getStringOrDefault(json, "CardType", ""),
                JsonUtils.getStringOrDefault(json, "MaskedCardNumber", ""),
                JsonUtils.getStringOrDefault(json, "CheckSum", ""),
                "Y".equals(JsonUtils.getStringOrDefault(json, "UsedForMobilePay", "N")));
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public boolean isCardUsedForMobilePay() {
        return cardUsedForMobilePay;
    }
}
