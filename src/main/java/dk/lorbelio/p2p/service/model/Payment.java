package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.p2p.helper.model.Transaction;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment of the mainframe activity list (the payload of a mainframe activity or of a payment
 * request), read from its PascalCase fields as the mainframe names them (PayKey, PayAmount,
 * PayCurrency, PayAlias, PayDate "dd-MM-yyyy" with PayTime "HH:mm" ...): PayKey, PayType and
 * PaySubType identify it for the Payment/ShowDetails and Payment/HandleRequest calls. Flags are
 * "Y" or "N". history is true for a finished payment taken from the activity list and false for a
 * pending request. It travels between screens as a Serializable navigation argument.
 */
public class Payment implements Transaction, Serializable {
    private static final long serialVersionUID = -2395843265834417734L;

    private String key;
    private String type;
    private String subType;
    private String alias;
    private String aliasType;
    private String aliasName;
    private BigDecimal amount;
    private String currency;
    private String timeStamp;
    private Date date;
    private String status;
    private String payUserType;
    private String profileId;
    private String payId;
    private String orderId;
    private String message;
    private String maskedCardNo;
    private String cardType;
    private String debAccount;
    private String debAccountTp;
    private String detailsImgId;
    private String contactImageURI;
    private String contactName;
    private boolean backendRequest;
    private boolean partialReservation;
    private boolean fullReservation;
    private boolean history;

    /**
     * Missing text fields become "", except the debit account fields, which stay null as in the
     * other mainframe models. A missing or malformed Amount becomes zero.
     */
    public Payment(JSONObject json, boolean history) {
        this.history = history;
        if (json == null) {
            return;
        }
        key = JsonUtils.getStringOrDefault(json, "PayKey", "");
        type = JsonUtils.getStringOrDefault(json, "PayType", "");
        subType = JsonUtils.getStringOrDefault(json, "PaySubType", "");
        alias = JsonUtils.getStringOrDefault(json, "PayAlias", "");
        aliasType = JsonUtils.getStringOrDefault(json, "PayAliasType", "");
        aliasName = JsonUtils.getStringOrDefault(json, "PayAliasName", "");
        try {
            amount = JsonUtils.getDecimalOrDefault(json, "PayAmount", BigDecimal.ZERO);
        } catch (JSONException e) {
            amount = BigDecimal.ZERO;
        }
        currency = JsonUtils.getStringOrDefault(json, "PayCurrency", "");
        timeStamp = JsonUtils.getStringOrDefault(json, "Timestamp", "");
        date = DateAmountFormatter.parseDateTime(JsonUtils.getStringOrDefault(json, "PayDate", "")
                + " " + JsonUtils.getStringOrDefault(json, "PayTime", ""));
        status = JsonUtils.getStringOrDefault(json, "Status", "");
        payUserType = JsonUtils.getStringOrDefault(json, "PayUserType", "");
        profileId = JsonUtils.getStringOrDefault(json, "ProfileId", "");
        payId = JsonUtils.getStringOrDefault(json, "PayId", "");
        orderId = JsonUtils.getStringOrDefault(json, "OrderId", "");
        message = JsonUtils.getStringOrDefault(json, "Message", "");
        maskedCardNo = JsonUtils.getStringOrDefault(json, "MaskedCardNo", "");
        cardType = JsonUtils.getStringOrDefault(json, "CardType", "");
        debAccount = JsonUtils.getStringOrDefault(json, "DebAccount", null);
        debAccountTp = JsonUtils.getStringOrDefault(json, "DebAccountTp", null);
        detailsImgId = JsonUtils.getStringOrDefault(json, "ImageId", "");
        backendRequest = "Y".equals(JsonUtils.getStringOrDefault(json, "BackendRequest", "N"));
        partialReservation = "Y".equals(JsonUtils.getStringOrDefault(json, "PartialReservation", "N"));
        fullReservation = "Y".equals(JsonUtils.getStringOrDefault(json, "FullReservation", "N"));
    }

    /**
     * A copy of the given payment, for the details that extend it.
     */
    protected Payment(Payment payment) {
        key = payment.key;
        type = payment.type;
        subType = payment.subType;
        alias = payment.alias;
        aliasType = payment.aliasType;
        aliasName = payment.aliasName;
        amount = payment.amount;
        currency = payment.currency;
        timeStamp = payment.timeStamp;
        date = payment.date;
        status = payment.status;
        payUserType = payment.payUserType;
        profileId = payment.profileId;
        payId = payment.payId;
        orderId = payment.orderId;
        message = payment.message;
        maskedCardNo = payment.maskedCardNo;
        cardType = payment.cardType;
        debAccount = payment.debAccount;
        debAccountTp = payment.debAccountTp;
        detailsImgId = payment.detailsImgId;
        contactImageURI = payment.contactImageURI;
        contactName = payment.contactName;
        backendRequest = payment.backendRequest;
        partialReservation = payment.partialReservation;
        fullReservation = payment.fullReservation;
        history = payment.history;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasType() {
        return aliasType;
    }

    public String getAliasName() {
        return aliasName;
    }

    /**
     * The name of the matching phone contact when one was set, otherwise the name the backend gave.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(contactName) ? aliasName : contactName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Date getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getPayUserType() {
        return payUserType;
    }

    public void setPayUserType(String payUserType) {
        this.payUserType = payUserType;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailsImgId() {
        return detailsImgId;
    }

    public void setDetailsImgId(String detailsImgId) {
        this.detailsImgId = detailsImgId;
    }

    public String getContactImageURI() {
        return contactImageURI;
    }

    public void setContactImageURI(String contactImageURI) {
        this.contactImageURI = contactImageURI;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public boolean isBackendRequest() {
        return backendRequest;
    }

    public boolean isPartialReservation() {
        return partialReservation;
    }

    public boolean isFullReservation() {
        return fullReservation;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    @Override
    public String getId() {
        return payId;
    }

    @Override
    public String getMaskedCardNo() {
        return maskedCardNo;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    @Override
    public String getDebAccount() {
        return debAccount;
    }

    @Override
    public String getDebAccountTp() {
        return debAccountTp;
    }
}
