/*
 * Parses the app-switch variant of a send-money response, which adds a Signature string to the
 * SendMoney fields. fromJSON reads most of the same ModuleOutput keys as SendMoney.fromJSON, but
 * it keeps Message raw, lets CardType fall back to null, and skips BonusBalance and Platform.
 * FixedOutput goes through the shared constructor chain to ResultStatus. The constructor fixes
 * bonus balance at zero and platform at null before it stores the signature. Missing nested
 * objects raise JSONException, which is rethrown as IllegalArgumentException with the localized
 * generic error text.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SendMoneyAppSwitch extends SendMoney {

    private static final long serialVersionUID = -901013097705219L;

    private static final String TAG = SendMoneyAppSwitch.class.getName();

    private final String signature;

    public static SendMoneyAppSwitch fromJSON(JSONObject json) {
        try {

            JSONObject staticOutput = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput");
            JSONObject output = staticOutput.getJSONObject("ModuleOutput");


            // An absent Signature falls back to a default instead of failing the parse.
            String signature = JsonUtils.getStringOrDefault(output, "Signature", "");

            String amountWithDrawnFromCardString = JsonUtils.getStringOrDefault(output, "AmountWithdrawnFromCard", "");
            String FeeAmountTransactionString = JsonUtils.getStringOrDefault(output, "FeeAmountTransaction", "");
            String ToName = JsonUtils.getStringOrDefault(output, "ToName", "");
            Boolean isMobilePayUser = JsonUtils.getStringOrDefault(output, "MobilePayUser", "").equals("Y");
            String ToUserType = JsonUtils.getStringOrDefault(output, "ToUserType", "");
            String PayId = JsonUtils.getStringOrDefault(output, "PayId", "");
            RaiseLimitType raiseLimit = RaiseLimitType.parseFromInt(JsonUtils
                    .getIntegerOrDefault(output, "RaiseLimit", 0));
            // Message is stored as received and does not go through FormatHelper.
            String Message = JsonUtils.getStringOrDefault(output, "Message", "");
            String ProfileId = JsonUtils.getStringOrDefault(output, "ProfileId", "");
            String limitPageId = JsonUtils.getStringOrDefault(output, "LimitPageId", "");
            String defaultCardCheckSum = JsonUtils.getStringOrDefault(output, "DefaultCardCheckSum", "");

            Date payDate = DateAmountFormatter.parseDate(JsonUtils.getString(output, "PayDate"));
            String maskedCardNo = JsonUtils.getStringOrDefault(output, "MaskedCardNo", "");
            // CardType falls back to null here, whereas SendMoney falls back to empty.
            String cardType = JsonUtils.getStringOrDefault(output, "CardType", null);
            String debAccountTp = JsonUtils.getStringOrDefault(output, "DebAccountTp", null);
            String debAccount = JsonUtils.getStringOrDefault(output, "DebAccount", null);

            // No emptiness check comes before parsing, so a missing amount reaches new BigDecimal
            // with an empty string. That throws NumberFormatException, which is logged at debug
            // level and leaves 0. So "" and "abc" both end as 0, while " 7.25 " ends as 7.25.
            BigDecimal amountWithDrawnFromCard = new BigDecimal(0);
            try {
                amountWithDrawnFromCard = new BigDecimal(amountWithDrawnFromCardString.trim());
            } catch (NumberFormatException decimalFormatException) {
                Timber.d(decimalFormatException);
            }

            // The fee follows the same parse-or-zero rule.
            BigDecimal fixedAmountTransaction = new BigDecimal(0);
            try {
                fixedAmountTransaction = new BigDecimal(FeeAmountTransactionString.trim());
            } catch (NumberFormatException decimalFormatException) {
                Timber.d(decimalFormatException);
            }

            JSONObject fixedOutput = staticOutput.getJSONObject("FixedOutput");

            // Arguments are positional, and signature sits between raiseLimit and ProfileId, so
            // the order must match the constructor below.
            return new SendMoneyAppSwitch(amountWithDrawnFromCard, fixedAmountTransaction,
                    ToName, isMobilePayUser, ToUserType, PayId, payDate,
                    Message, raiseLimit, signature, ProfileId, limitPageId, defaultCardCheckSum,
                    maskedCardNo, cardType, debAccountTp, debAccount, fixedOutput);

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                    .getString(R.string.error_generic_error), e);
        }
    }

    /**
     * Delegates to SendMoney with bonus balance zero and platform null, so isIntrepid is false for
     * these objects; json goes on to ResultStatus.
     */
    public SendMoneyAppSwitch(BigDecimal amountWithDrawnFromCard, BigDecimal FeeAmountTransaction, String toName,
                                 Boolean isMobilePayUser, String ToUserType, String PayId,
                                 Date PayDate, String Message, RaiseLimitType raiseLimitType,
                                 String mpSignature, String profileId, String limitPageId, String defaultCardCheckSum,
                                 String maskedCardNo, String cardType, String debAccountTp,
                                 String debAccount, JSONObject json) throws JSONException {
        super(amountWithDrawnFromCard, FeeAmountTransaction, toName,
                isMobilePayUser, ToUserType, PayId, PayDate, Message,
                raiseLimitType, profileId, new BigDecimal(0), limitPageId, defaultCardCheckSum,
                maskedCardNo, cardType, debAccountTp, debAccount, null, json);

        this.signature = mpSignature;
    }

    public String getSignature() {
        return signature;
    }
}
