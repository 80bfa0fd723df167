/*
 * Decides whether a user can raise their payment limit, and holds the request and send amount
 * limits. The lazily created singleton parses its minimums and default maximums from string
 * resources into BigDecimal. loadLimits may then replace the maximums with values fetched from the
 * cash flow service. The static raise checks branch on the region and on whether the cash flow has
 * a next id level (any value but -1); without one, they compare raise-limit actions.
 */
package dk.lorbelio.p2p.helper;

import androidx.fragment.app.Fragment;

import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.CashFlow;
import dk.lorbelio.p2p.service.model.RaiseLimitType;

import java.math.BigDecimal;

@Deprecated
public class LimitConfig {
    private static LimitConfig instance;

    private BigDecimal minSendAmount;
    private BigDecimal minRequestAmount;
    private BigDecimal maxRequestAmount;
    private BigDecimal maxSingleSplitAmount;
    private boolean limitsLoaded;

    private LimitConfig(){
        // new BigDecimal throws NumberFormatException if a resource string is not a plain decimal,
        // which makes getInstance fail.
        minSendAmount = new BigDecimal(BaseApplication.getInstance().getString(R.string.min_send_amount));
        minRequestAmount = new BigDecimal(BaseApplication.getInstance().getString(R.string.min_request_amount));
        maxRequestAmount = new BigDecimal(BaseApplication.getInstance().getString(R.string.max_request_amount));
        maxSingleSplitAmount = new BigDecimal(BaseApplication.getInstance().getString(R.string.max_single_split_amount));
    }

    /**
     * DANISH with a next id level: level 3, or level 4 with the full-id flow enabled, allows
     * raising. DANISH without one: the CAN_RAISE_LIMIT_NEMID action, or the bank action with
     * full-id flow, no digital signature and isAdrIdBuildSupport false, allows it. FINNISH
     * compares the raise-limit value with == against CAN_RAISE_LIMIT_WITH_CPR. Example: level 4
     * with isEnableFullIdFlow false gives false.
     */
    public static boolean canRaiseLimit(RegionConfig.Country region, CashFlow cashFlow, boolean isDigitalSignatureAvailable, boolean isAdrIdBuildSupport){
        boolean canRaise = true;

        if (region == RegionConfig.Country.DANISH){
            if (hasNextIdLevel(cashFlow)) {
                if ((isNemIdRaiseAllowed(cashFlow)) || (canRaiseWithFullId(region, cashFlow, isDigitalSignatureAvailable, isAdrIdBuildSupport))) {
                    canRaise = true;
                } else {
                    canRaise = false;
                }
            }
            else if ((cashFlow.getRaiseLimit().getAction() == RaiseLimitType.CAN_RAISE_LIMIT_NEMID.getAction())
                    || (canRaiseWithFullId(region, cashFlow, isDigitalSignatureAvailable, isAdrIdBuildSupport))) {
                canRaise = true;
            } else {
                canRaise = false;
            }
        } else if (region == RegionConfig.Country.FINNISH) {
            if (cashFlow.getRaiseLimit() == RaiseLimitType.CAN_RAISE_LIMIT_WITH_CPR) {
                canRaise = true;
            } else {
                canRaise = false;
            }
        } else {
            // Country has only two values, so only a null region reaches this.
            IllegalArgumentException e = new IllegalArgumentException("DK and FI logic supported only.");
            throw e;
        }

        return canRaise;
    }

    public static LimitConfig getInstance() {
        if (instance == null) {
            instance = new LimitConfig();
        }

        return instance;
    }

    private static boolean hasNextIdLevel(CashFlow cashFlow) {
        return cashFlow.getNextIdLevel() != -1;
    }

    public static boolean isBankRaiseAllowed(CashFlow cashFlow) {
        if (hasNextIdLevel(cashFlow)) {
            return cashFlow.getNextIdLevel() == 4;
        } else {
            return cashFlow.getRaiseLimit().getAction() == RaiseLimitType.CAN_RAISE_LIMIT_WITH_BANK.getAction();
        }
    }

    /**
     * Same pattern as isBankRaiseAllowed, using level 3 and the CAN_RAISE_LIMIT_NEMID action.
     */
    public static boolean isNemIdRaiseAllowed(CashFlow cashFlow) {
        if (hasNextIdLevel(cashFlow)) {
            return cashFlow.getNextIdLevel() == 3;
        } else {
            return cashFlow.getRaiseLimit().getAction() == RaiseLimitType.CAN_RAISE_LIMIT_NEMID.getAction();
        }
    }

    /**
     * The two flags only count when there is no next id level. Every non-DANISH region throws, so
     * callers must check the region first, as canRaiseLimit does.
     */
    public static boolean canRaiseWithFullId(RegionConfig.Country region, CashFlow cashFlow, boolean isDigitalSignatureAvailable, boolean isAdrIdBuildSupport) {
        if (region == RegionConfig.Country.DANISH) {
            return (hasNextIdLevel(cashFlow) ?
                    (isBankRaiseAllowed(cashFlow) && cashFlow.isEnableFullIdFlow()) :
                    (cashFlow.getRaiseLimit().getAction() == RaiseLimitType.CAN_RAISE_LIMIT_WITH_BANK.getAction() && cashFlow.isEnableFullIdFlow() && !isDigitalSignatureAvailable && !isAdrIdBuildSupport));
        }
        else {
            IllegalArgumentException e = new IllegalArgumentException("DK logic supported only.");
            throw e;
        }
    }

    /**
     * Returns at once after one successful load. Errors, null data and non-positive limits leave
     * limitsLoaded false, so a later call fetches again.
     */
    public void loadLimits(Fragment fragment) {
        if (limitsLoaded) {
            return;
        }

        PosPaymentService.getInstance().requestCashFlow(new FragmentCallback<CashFlow>(fragment) {
            @Override
            public void onSuccessResult(ServiceResult2<CashFlow> result) {
                if (result.getData() != null && result.getData().getTransactionAmountLimit().compareTo(new BigDecimal(0)) > 0) {
                    // A positive short-time limit wins. Example: short-time 0 with transaction
                    // limit 5000 sets both maximums to 5000; short-time 2000 sets them to 2000.
                    // The minimums are never replaced.
                    if (result.getData().getMaxShortTimeLimitAccepted().compareTo(new BigDecimal(0)) > 0) {
                        maxRequestAmount = result.getData().getMaxShortTimeLimitAccepted();
                        maxSingleSplitAmount = result.getData().getMaxShortTimeLimitAccepted();
                    } else if (result.getData().getTransactionAmountLimit().compareTo(new BigDecimal(0)) > 0) {
                        maxRequestAmount = result.getData().getTransactionAmountLimit();
                        maxSingleSplitAmount = result.getData().getTransactionAmountLimit();
                    }
                    limitsLoaded = true;
                }
            }

            @Override
            public void onErrorResult(ServiceResult2<CashFlow> result) {
            }

            @Override
            public void onFinally() {

            }
        });
    }

    public BigDecimal getMaxRequestAmount() {
        return maxRequestAmount;
    }

    public BigDecimal getMinRequestAmount() {
        return minRequestAmount;
    }

    public BigDecimal getMinSendAmount() {
        return minSendAmount;
    }
}
