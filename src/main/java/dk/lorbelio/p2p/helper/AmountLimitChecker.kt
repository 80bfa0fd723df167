package dk.lorbelio.p2p.helper

import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import java.math.BigDecimal

class AmountLimitChecker(private val countryHelper: RegionConfig) {

    /**
     * Minimum amount allowed for sending
     */
    private val minimumAmount: BigDecimal by lazy { LimitConfig.getInstance().minSendAmount }

    /**
     * Minimum amount allowed for requests
     */
    private val approvalAmount: BigDecimal by lazy { LimitConfig.getInstance().minRequestAmount }

    /**
     * Amounts above this require a supervisor
     */
    private val maxAmount: BigDecimal by lazy { LimitConfig.getInstance().maxRequestAmount }

    sealed class LimitResult {
        object Allowed : LimitResult()
        sealed class Restricted : LimitResult() {
            object Disallowed : Restricted()
            object RequiresSupervisor : Restricted()
        }
    }

    /**
     * Validates that the amount is at least the minimum and not ZERO
     */
    fun evaluateAmount(amount: BigDecimal): LimitResult {
        // compareTo ignores scale, so 0.00 counts as zero, which equals would miss. The zero test
        // matters only if the configured minimum is zero or below.
        if (amount < minimumAmount || BigDecimal.ZERO.compareTo(amount) == 0) {
            return LimitResult.Restricted.Disallowed
        }
        return LimitResult.Allowed
    }

    /**
     * Evaluate whether an amount should be disallowed, or if it's
     * within limitations but still requires a supervisor
     */
    fun evaluateWithApproval(amount: BigDecimal, isApproved: Boolean): LimitResult {
        // Checked first, so an approved amount above the maximum never reaches Allowed. Unapproved
        // amounts above the maximum fall through and are Allowed.
        if (amount > maxAmount && isApproved) {
            return LimitResult.Restricted.RequiresSupervisor
        }
        if (amount >= approvalAmount && BigDecimal.ZERO.compareTo(amount) != 0) {
            return LimitResult.Allowed
        }
        return LimitResult.Restricted.Disallowed
    }

    /**
     * Formats the amount with currency, with at most 2 and at least 0 decimals
     */
    fun formatAmount(amount: BigDecimal): String {
        return countryHelper.formatAmountWithCurrency(Formatter.formatAmountWithMaxAndMinDecimal(amount, 2, 0, true))
    }

    /**
     * Formats the amount with currency and 0 decimals
     */
    fun formatWholeAmount(amount: BigDecimal): String {
        return Formatter.formatAmountWithCurrency(amount, 0)
    }
}
