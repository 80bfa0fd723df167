package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A card the user can pay with, as the mainframe lists it (an entry of "Cards" in
 * Payment/GetPaysourceList and Payment/HandleRequest, or the module output of
 * Payment/GetCardDetail). CardFee is the fee text shown next to the card; flags are "Y" or "N".
 * StoreboxStatus is "ACTIVE", "PENDING" or "INACTIVE" for the digital receipts service.
 */
public class PaySource implements Serializable {
    private static final long serialVersionUID = -6402517729480355135L;

    private static final String STOREBOX_ACTIVE = "ACTIVE";
    private static final String STOREBOX_PENDING = "PENDING";
    private static final String STOREBOX_INACTIVE = "INACTIVE";

    private final String cardName;
    private final String cardType;
    private final String maskedCardNo;
    private final String checkSum;
    private final String cardFee;
    private final boolean showFee;
    private final boolean expired;
    private final boolean workable;
    private final boolean nemIdValidation;
    private final String storeboxStatus;

    public PaySource(String cardName, String cardType, String maskedCardNo, String checkSum, String cardFee,
                     boolean showFee, boolean expired, boolean workable, boolean nemIdValidation, String storeboxStatus) {
        this.cardName = cardName;
        this.cardType = cardType;
        this.maskedCardNo = maskedCardNo;
        this.checkSum = checkSum;
        this.cardFee = cardFee;
        this.showFee = showFee;
        this.expired = expired;
        this.workable = workable;
        this.nemIdValidation = nemIdValidation;
        this.storeboxStatus = storeboxStatus;
    }

    /**
     * Missing text fields become "". A blocked card (IsBlocked "Y") is not workable.
     */
    public static PaySource fromJSON(JSONObject json) {
        return new PaySource(
                JsonUtils.getStringOrDefault(json, "CardName", ""),
                JsonUtils.getStringOrDefault(json, "CardType", ""),
                JsonUtils.getStringOrDefault(json, "MaskedCardNo", ""),
                JsonUtils.getStringOrDefault(json, "CheckSum", ""),
                JsonUtils.getStringOrDefault(json, "CardFee", ""),
                "Y".equals(JsonUtils.getStringOrDefault(json, "ShowFee", "N")),
                "Y".equals(JsonUtils.getStringOrDefault(json, "IsExpired", "N")),
                !"Y".equals(JsonUtils.getStringOrDefault(json, "IsBlocked", "N")),
                "Y".equals(JsonUtils.getStringOrDefault(json, "NemIdValidation", "N")),
                JsonUtils.getStringOrDefault(json, "StoreboxStatus", ""));
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedCardNo() {
        return maskedCardNo;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getCardFee() {
        return cardFee;
    }

    public boolean isShowFee() {
        return showFee;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isWorkable() {
        return workable;
    }

    public boolean isNemIdValidation() {
        return nemIdValidation;
    }

    public boolean isStoreboxStatusActive() {
        return STOREBOX_ACTIVE.equals(storeboxStatus);
    }

    public boolean isStoreboxStatusPending() {
        return STOREBOX_PENDING.equals(storeboxStatus);
    }

    public boolean isStoreboxStatusInactive() {
        return STOREBOX_INACTIVE.equals(storeboxStatus);
    }
}
