/*
 * Holds the outcome of a send-money call and parses it from a backend response. fromJSON walks
 * Output and StaticOutput, reads the transfer details from ModuleOutput with a default for each
 * absent key, and turns the three amount strings into BigDecimal values. It then passes
 * FixedOutput to the ResultStatus constructor. An instance is also a Transaction and a
 * JsonDeserializer whose fromJson delegates to the static parser. isAccountToAccount and
 * paymentStatus are never read from JSON, so callers fill them in through setters after parsing.
 */
package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.google.common.base.Objects;
import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.model.Transaction;
import dk.lorbelio.p2p.service.backend.JsonDeserializer;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SendMoney extends ResultStatus implements Transaction, JsonDeserializer<SendMoney> {

    private static final long serialVersionUID = -9068851013097705219L;

    private static final String TAG = SendMoney.class.getName();
    /**
     * Reference value that isIntrepid compares platform against; as an instance field, every
     * object carries its own copy.
     */
    private final String PLATFORM_INTREPID = "";

    private BigDecimal amountWithDrawnFromCard;
    private String ToName;
    private String ToUserType;
    private String payId;
    private Date payDate;
    private String message;
    private String profileId;
    private String maskedCardNo;
    private BigDecimal FeeAmountTransaction;
    /**
     * True only when MobilePayUser was exactly "Y" in the response.
     */
    private boolean isMobilePayUser;
    private RaiseLimitType raiseLimit;
    private String limitPageId;
    private String defaultCardCheckSum;
    /**
     * Not part of the JSON payload; it stays false until setIsAccountToAccount is called.
     */
    private boolean isAccountToAccount;
    private BigDecimal bonusBalance;
    private String cardType;
    /**
     * This field and debAccount default to null rather than empty when the response lacks them, so
     * callers must check for null.
     */
    private String debAccountTp;
    private String debAccount;
    private String platform;
    /**
     * Not parsed from the response; it stays null until setPaymentStatus is called.
     */
    private PaymentApiStatus paymentStatus;

    public SendMoney() {
    }

    /**
     * Reads every field from ModuleOutput with a fallback when the key is absent: text fields fall
     * back to empty (the debit-account pair to null) and RaiseLimit to 0. A JSONException from a
     * missing Output, StaticOutput, ModuleOutput or FixedOutput object, or from the constructor,
     * is rethrown as IllegalArgumentException carrying the app's localized generic error text, so
     * callers only need to catch that unchecked type.
     */
    public static SendMoney fromJSON(JSONObject json) {
        try {
            JSONObject output = json.getJSONObject("Output").getJSONObject("StaticOutput")
                .getJSONObject("ModuleOutput");
            String amountWithDrawnFromCardString = JsonUtils.getStringOrDefault(output, "AmountWithdrawnFromCard", "");
            String FeeAmountTransactionString = JsonUtils.getStringOrDefault(output, "FeeAmountTransaction", "");
            String ToName = JsonUtils.getStringOrDefault(output, "ToName", "");
            // Case sensitive: "Y" gives true, while "y", "N" or a missing key all give false.
            Boolean isMobilePayUser = JsonUtils.getStringOrDefault(output, "MobilePayUser", "").equals("Y");
            String ToUserType = JsonUtils.getStringOrDefault(output, "ToUserType", "");
            String PayId = JsonUtils.getStringOrDefault(output, "PayId", "");
            RaiseLimitType raiseLimit = RaiseLimitType.parseFromInt(JsonUtils
                .getIntegerOrDefault(output, "RaiseLimit", 0));
            // Message is normalised through FormatHelper before it is stored; the app-switch
            // parser keeps it raw.
            String Message = FormatHelper.getInstance()
                .formatMessage(JsonUtils.getStringOrDefault(output, "Message", ""));
            String ProfileId = JsonUtils.getStringOrDefault(output, "ProfileId", "");
            String BonusBalanceString = JsonUtils.getStringOrDefault(output, "BonusBalance", "");
            String limitPageId = JsonUtils.getStringOrDefault(output, "LimitPageId", "");
            String defaultCardCheckSum = JsonUtils.getStringOrDefault(output, "DefaultCardCheckSum", "");

            // PayDate is the only field here read without a fallback value.
            Date payDate = DateAmountFormatter.parseDate(JsonUtils.getString(output, "PayDate"));
            String maskedCardNo = JsonUtils.getStringOrDefault(output, "MaskedCardNo", "");
            String cardType = JsonUtils.getStringOrDefault(output, "CardType", "");
            // Absent debit-account fields stay null, so getDebAccountTp and getDebAccount can
            // return null.
            String debAccoutnTp = JsonUtils.getStringOrDefault(output, "DebAccountTp", null);
            String debAccoutn = JsonUtils.getStringOrDefault(output, "DebAccount", null);
            String platform = JsonUtils.getStringOrDefault(output, "Platform", "");

            // Each amount starts at zero and is replaced only when the trimmed string is non-empty
            // and parses. For example, " 12.50 " becomes 12.50 and "" stays 0 with no exception.
            // "12,50" throws NumberFormatException, which is logged at debug level and leaves 0.
            BigDecimal amountWithDrawnFromCard = new BigDecimal(0);
            try {
                amountWithDrawnFromCardString = amountWithDrawnFromCardString.trim();
                if (!TextUtils.isEmpty(amountWithDrawnFromCardString)) {
                    amountWithDrawnFromCard = new BigDecimal(amountWithDrawnFromCardString);
                }
            } catch (NumberFormatException numberFormatException) {
                Timber.d(numberFormatException);
            }

            // Same parse-or-zero rule for the fee; this local ends up in the FeeAmountTransaction
            // field.
            BigDecimal fixedAmountTransaction = new BigDecimal(0);
            try {
                FeeAmountTransactionString = FeeAmountTransactionString.trim();
                if (!TextUtils.isEmpty(FeeAmountTransactionString)) {
                    fixedAmountTransaction = new BigDecimal(FeeAmountTransactionString);
                }
            } catch (NumberFormatException numberFormatException) {
                Timber.d(numberFormatException);
            }

            // Bonus balance is parsed only in this class; SendMoneyAppSwitch always passes zero.
            BigDecimal sendMoneyBonusBalance = new BigDecimal(0);
            try {
                BonusBalanceString = BonusBalanceString.trim();
                if (!TextUtils.isEmpty(BonusBalanceString)) {
                    sendMoneyBonusBalance = new BigDecimal(BonusBalanceString);
                }
            } catch (NumberFormatException numberFormatException) {
                Timber.d(numberFormatException);
            }

            // FixedOutput sits beside ModuleOutput under StaticOutput; if it is absent,
            // JSONException is thrown as well.
            JSONObject fixedOutput = json.getJSONObject("Output").getJSONObject("StaticOutput")
                .getJSONObject("FixedOutput");

            // Arguments are positional and many share the String type, so their order must match
            // the constructor exactly. Swapping ToName and ToUserType, for instance, would still
            // compile.
            return new SendMoney(amountWithDrawnFromCard, fixedAmountTransaction, ToName,
                isMobilePayUser, ToUserType, PayId, payDate, Message, raiseLimit, ProfileId,
                sendMoneyBonusBalance, limitPageId, defaultCardCheckSum, maskedCardNo, cardType,
                debAccoutnTp, debAccoutn, platform, fixedOutput);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                .getString(R.string.error_generic_error), e);
        }
    }

    /**
     * Stores the values as given and passes json (the FixedOutput object when called from
     * fromJSON) to ResultStatus. isMobilePayUser is a Boolean unboxed into a primitive field, so
     * passing null throws NullPointerException.
     */
    public SendMoney(BigDecimal amountWithDrawnFromCard, BigDecimal FeeAmountTransaction,
        String ToName, Boolean isMobilePayUser, String ToUserType, String PayId, Date payDate,
        String Message, RaiseLimitType raiseLimit, String ProfileId, BigDecimal bonusBalance,
        String limitPageId, String defaultCardCheckSum, String maskedCardNo, String cardType,
        String debAccountTp, String debAccountn, String platform, JSONObject json)
        throws JSONException {
        super(json);

        this.amountWithDrawnFromCard = amountWithDrawnFromCard;
        this.FeeAmountTransaction = FeeAmountTransaction;
        this.ToName = ToName;
        this.isMobilePayUser = isMobilePayUser;
        this.ToUserType = ToUserType;
        this.payId = PayId;
        this.raiseLimit = raiseLimit;
        this.payDate = payDate;
        this.message = Message;
        this.profileId = ProfileId;
        this.bonusBalance = bonusBalance;
        this.limitPageId = limitPageId;
        this.defaultCardCheckSum = defaultCardCheckSum;
        this.maskedCardNo = maskedCardNo;
        this.cardType = cardType;
        this.debAccountTp = debAccountTp;
        this.debAccount = debAccountn;
        this.platform = platform;
    }

    /**
     * Calls equals on the constant with platform as the argument, so a null platform, as every
     * SendMoneyAppSwitch has, gives false.
     */
    public boolean isIntrepid() {
        return PLATFORM_INTREPID.equals(platform);
    }

    public boolean isMobilePayUser() {
        return isMobilePayUser;
    }

    public BigDecimal getAmountWithDrawnFromCard() {
        return amountWithDrawnFromCard;
    }

    public String getToName() {
        return ToName;
    }

    public String getToUserType() {
        return ToUserType;
    }

    public RaiseLimitType getRaiseLimit() {
        return raiseLimit;
    }

    public Date getPayDate() {
        return payDate;
    }

    public String getLimitPageId() {
        return limitPageId;
    }

    public String getDefaultCardCheckSum() {
        return defaultCardCheckSum;
    }

    public BigDecimal getFeeAmountTransaction() {
        return FeeAmountTransaction;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAccountToAccount() {
        return isAccountToAccount;
    }

    public void setIsAccountToAccount(boolean isAccountToAccount) {
        this.isAccountToAccount = isAccountToAccount;
    }

    public BigDecimal getBonusBalance() {
        return bonusBalance;
    }

    /**
     * Overwrites the card-withdrawn amount; no separate amount field exists.
     */
    public void setAmount(BigDecimal amount) {
        this.amountWithDrawnFromCard = amount;
    }

    public void setToName(String toName) {
        ToName = toName;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    @Override
    public String getMaskedCardNo() {
        return maskedCardNo;
    }

    public void setMaskedCardNo(String maskedCardNo) {
        this.maskedCardNo = maskedCardNo;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String getDebAccountTp() {
        return debAccountTp;
    }

    @Override
    public String getDebAccount() {
        return debAccount;
    }

    /**
     * The Transaction id is the PayId value, or its default when PayId was absent.
     */
    @Override
    public String getId() {
        return payId;
    }

    public PaymentApiStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PaymentApiStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public SendMoney fromJson(JSONObject json) {
        return SendMoney.fromJSON(json);
    }

    /**
     * Uses getClass, so a SendMoney never equals a SendMoneyAppSwitch even with the same values.
     * The enums raiseLimit and paymentStatus are compared by identity, the booleans directly, and
     * the remaining fields null-safely through Guava's Objects.equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        SendMoney that = (SendMoney) object;

        return isMobilePayUser == that.isMobilePayUser
            && isAccountToAccount == that.isAccountToAccount
            && Objects.equal(PLATFORM_INTREPID, "")
            && Objects.equal(amountWithDrawnFromCard, that.amountWithDrawnFromCard)
            && Objects.equal(FeeAmountTransaction, that.FeeAmountTransaction)
            && Objects.equal(ToName, that.ToName)
            && Objects.equal(ToUserType, that.ToUserType)
            && Objects.equal(payId, that.payId)
            && raiseLimit == that.raiseLimit
            && Objects.equal(payDate, that.payDate)
            && Objects.equal(message, that.message)
            && Objects.equal(profileId, that.profileId)
            && Objects.equal(bonusBalance, that.bonusBalance)
            && Objects.equal(limitPageId, that.limitPageId)
            && Objects.equal(defaultCardCheckSum, that.defaultCardCheckSum)
            && Objects.equal(maskedCardNo, that.maskedCardNo)
            && Objects.equal(cardType, that.cardType)
            && Objects.equal(debAccountTp, that.debAccountTp)
            && Objects.equal(debAccount, that.debAccount)
            && Objects.equal(platform, that.platform)
            && paymentStatus == that.paymentStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(PLATFORM_INTREPID, amountWithDrawnFromCard, FeeAmountTransaction, ToName,
            isMobilePayUser, ToUserType, payId, raiseLimit, payDate, message, profileId,
            bonusBalance, limitPageId, defaultCardCheckSum, maskedCardNo, cardType, debAccountTp,
            debAccount, platform, paymentStatus, isAccountToAccount);
    }
}
