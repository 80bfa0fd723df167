/*
 * Maps an integer period code to a string resource id in two forms, a plain period label and a
 * matching payment label. Both methods match the same eight codes and fall back to the monthly
 * resource for any other value, so every path returns a resource id.
 */
package dk.lorbelio.p2p.ui.recurring;

import dk.lorbelio.mobilepay.R;

import org.jetbrains.annotations.Nullable;

public final class AgreementPeriodLabels {
    @Nullable
    public static final Integer periodLabel(int days) {
        switch (days) {
            case 0:
                return R.string.mpr_agreement_period_flexible;
            case 1:
                return R.string.mpr_agreement_period_yearly;
            case 2:
                return R.string.mpr_agreement_period_bianual;
            case 4:
                return R.string.mpr_agreement_period_quarterly;
            case 12:
                return R.string.mpr_agreement_period_monthly;
            case 26:
                return R.string.mpr_agreement_period_fortnightly;
            case 52:
                return R.string.mpr_agreement_period_weekly;
            case 365:
                return R.string.mpr_agreement_period_daily;
        }

        // Any unmatched value, such as 7 or a negative number, reaches this return and reads as
        // monthly, the same as 12.
        return R.string.mpr_agreement_period_monthly;
    }

    @Nullable
    public static final Integer periodPaymentLabel(int days) {
        switch (days) {
            case 0:
                return R.string.mpr_agreement_period_flexible_payment;
            case 1:
                return R.string.mpr_agreement_period_yearly_payment;
            case 2:
                return R.string.mpr_agreement_period_bianual_payment;
            case 4:
                return R.string.mpr_agreement_period_quarterly_payment;
            case 12:
                return R.string.mpr_agreement_period_monthly_payment;
            case 26:
                return R.string.mpr_agreement_period_fortnightly_payment;
            case 52:
                return R.string.mpr_agreement_period_weekly_payment;
            case 365:
                return R.string.mpr_agreement_period_daily_payment;
        }

        return R.string.mpr_agreement_period_monthly_payment;
    }
}
