package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's limits from Payment/GetCashFlow (module output). Amounts are plain decimals; a
 * missing amount is zero. NextIdLevel is the identification level the user can move to (3 with
 * NemID, 4 with a bank), -1 when there is none. Percentage is how much of the long-time limit is
 * used, and MoneyLimitLongTimeLimit the amount used (the limits screen's used text); the sent and
 * received long-time limits add up to the limits it shows.
 */
public class CashFlow extends ResultStatus {
    private static final long serialVersionUID = 5209391874250618713L;

    private final RaiseLimitType raiseLimit;
    private final int nextIdLevel;
    private final boolean enableFullIdFlow;
    private final boolean pendingReview;
    private final BigDecimal transactionAmountLimit;
    private final BigDecimal moneyLimitLongTimeLimit;
    private final BigDecimal moneySentLongTimeLimit;
    private final BigDecimal moneyReceivedLongTimeLimit;
    private final double percentage;
    private final BigDecimal fullIdLimit;
    private final BigDecimal nemIdLimit;
    private final BigDecimal tupasLimit;
    private final BigDecimal maxShortTimeLimitBusiness;
    private final BigDecimal maxShortTimeLimitAccepted;

    public CashFlow(JSONObject fixedOutput, JSONObject moduleOutput) throws JSONException {
        super(fixedOutput);
        raiseLimit = RaiseLimitType.parseFromInt(JsonUtils.getIntegerOrDefault(moduleOutput, "RaiseLimit", 0));
        nextIdLevel = JsonUtils.getIntegerOrDefault(moduleOutput, "NextIdLevel", -1);
        enableFullIdFlow = "Y".equals(JsonUtils.getStringOrDefault(moduleOutput, "EnableFullIdFlow", "N"));
        pendingReview = "Y".equals(JsonUtils.getStringOrDefault(moduleOutput, "PendingReview", "N"));
        transactionAmountLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "TransactionAmountLimit", BigDecimal.ZERO);
        moneyLimitLongTimeLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "MoneyLimitLongTimeLimit", BigDecimal.ZERO);
        moneySentLongTimeLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "MoneySentLongTimeLimit", BigDecimal.ZERO);
        moneyReceivedLongTimeLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "MoneyReceivedLongTimeLimit", BigDecimal.ZERO);
        percentage = JsonUtils.getDecimalOrDefault(moduleOutput, "Percentage", BigDecimal.ZERO).doubleValue();
        fullIdLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "FullIdLimit", BigDecimal.ZERO);
        nemIdLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "NemIdLimit", BigDecimal.ZERO);
        tupasLimit = JsonUtils.getDecimalOrDefault(moduleOutput, "TupasLimit", BigDecimal.ZERO);
        maxShortTimeLimitBusiness = JsonUtils.getDecimalOrDefault(moduleOutput, "MaxShortTimeLimitBusiness", BigDecimal.ZERO);
        maxShortTimeLimitAccepted = JsonUtils.getDecimalOrDefault(moduleOutput, "MaxShortTimeLimitAccepted", BigDecimal.ZERO);
    }

    public static CashFlow fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            return new CashFlow(staticOutput.getJSONObject("FixedOutput"), staticOutput.getJSONObject("ModuleOutput"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public RaiseLimitType getRaiseLimit() {
        return raiseLimit;
    }

    public int getNextIdLevel() {
        return nextIdLevel;
    }

    /**
     * True while the mainframe still reviews a limit raise the user asked for.
     */
    public boolean isPendingReview() {
        return pendingReview;
    }

    public boolean isEnableFullIdFlow() {
        return enableFullIdFlow;
    }

    /**
     * The most one payment may be; zero when there is no such limit.
     */
    public BigDecimal getTransactionAmountLimit() {
        return transactionAmountLimit;
    }

    public BigDecimal getMoneyLimitLongTimeLimit() {
        return moneyLimitLongTimeLimit;
    }

    public BigDecimal getMoneySentLongTimeLimit() {
        return moneySentLongTimeLimit;
    }

    public BigDecimal getMoneyReceivedLongTimeLimit() {
        return moneyReceivedLongTimeLimit;
    }

    public double getPercentage() {
        return percentage;
    }

    public BigDecimal getFullIdLimit() {
        return fullIdLimit;
    }

    public BigDecimal getNemIdLimit() {
        return nemIdLimit;
    }

    public BigDecimal getTupasLimit() {
        return tupasLimit;
    }

    public BigDecimal getMaxShortTimeLimitBusiness() {
        return maxShortTimeLimitBusiness;
    }

    public BigDecimal getMaxShortTimeLimitAccepted() {
        return maxShortTimeLimitAccepted;
    }
}
